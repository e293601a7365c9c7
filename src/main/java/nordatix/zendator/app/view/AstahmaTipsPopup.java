/*
 * Bottom tips popup whose close button dismisses it and then posts AstahmaTipsEvent(true) through
 * AnalyticsHelper. Its height and maximum height are both 45% of the screen height.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BottomPopupView;

import event.AstahmaTipsEvent;
import zendator.util.AnalyticsHelper;

/**
 * Bottom tips popup. Closing it calls smartDismiss() and passes AstahmaTipsEvent(true) to AnalyticsHelper.
 */
public class AstahmaTipsPopup extends BottomPopupView {
    private final Context context;

    public AstahmaTipsPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The popup is dismissed first, then the event is posted.
     */
    private void onCloseClick(View view) {
        smartDismiss();
        AnalyticsHelper.postEvent(new AstahmaTipsEvent(true));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.astahma_tips_popup;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getMaxHeight() {
        // 0.45 of the screen height, rounded; a 2000-pixel screen gives 900.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.45);
    }

    @Override
    protected int getPopupHeight() {
        // Same value as getMaxHeight, so the popup's height is fixed at that maximum.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.45);
    }

}
