/*
 * A bottom sheet laid out by popup_sport_record and half the screen tall. It offers a body record,
 * a drug record or a help message for one user. onCreate wires four views to handlers, and each
 * handler acts and then closes the sheet with smartDismiss.
 */
package nordatix.zendator.asthma.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;

import com.nordatix.zendator.R;
import nordatix.zendator.asthma.BodyRecordAct;
import nordatix.zendator.asthma.DrugRecordAct;
import zendator.util.Tools;

public class SportRecordPopup extends BottomPopupView {
    /**
     * The constructor's context is kept to launch screens and to read the help string; userId is
     * passed on unchanged and is not checked for null.
     */
    private final Context context;
    private final String userId;

    public SportRecordPopup(@NonNull Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Each id must exist in popup_sport_record, or findViewById returns null and setting the
        // listener throws.
        findViewById(R.id.img_close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.tv_body_record).setOnClickListener(this::onBodyRecordClick);
        findViewById(R.id.tv_drug_record).setOnClickListener(this::onDrugRecordClick);
        findViewById(R.id.tv_help).setOnClickListener(this::onHelpClick);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_sport_record;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        // Half of ScreenUtils.getScreenHeight(), rounded to the nearest int. For example, 2341 gives 1171,
        // because 1170.5 rounds up.
        return (int) Math.round(ScreenUtils.getScreenHeight() *0.5);
    }

    private void onCloseClick(View view) {
        smartDismiss();
    }

    private void onBodyRecordClick(View view) {
        // Each choice starts its target first and then calls smartDismiss(). False and an empty string are
        // always passed as the last two arguments.
        BodyRecordAct.start(context, userId, false, "");
        smartDismiss();
    }

    private void onDrugRecordClick(View view) {
        DrugRecordAct.start(context, userId, false, "");
        smartDismiss();
    }

    private void onHelpClick(View view) {
        // The toast text is the help_content string, resolved through the stored context.
        Tools.showToast(Tools.getStringById(context, R.string.help_content));
        smartDismiss();
    }
}
