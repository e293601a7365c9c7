/*
 * A bottom sheet laid out by popup_tips and half the screen tall. Its only wired control is the
 * close image, which dismisses it.
 */
package nordatix.zendator.asthma.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;

import com.nordatix.zendator.R;

public class TipsPopup extends BottomPopupView {
    private final Context context;

    public TipsPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // img_close must exist in popup_tips, or findViewById returns null and this line throws.
        findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_tips;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        // Half of ScreenUtils.getScreenHeight(), rounded, as in the sport popup: 1920 gives 960.
        return (int) Math.round(ScreenUtils.getScreenHeight() *0.5);
    }

    private void onCloseClick(View view) {
        smartDismiss();
    }
}
