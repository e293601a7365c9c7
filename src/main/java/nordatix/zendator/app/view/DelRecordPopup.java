/*
 * A bottom sheet that confirms deleting a growth record. Cancel closes the sheet. Delete closes it
 * and then opens a second confirm dialog built from string resources. Confirming that dialog calls
 * removeGrowthRecord with the stored id. Success shows a success toast and posts CloseRecordEvent,
 * and failure shows the server message.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;

import event.CloseRecordEvent;

import com.nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;
import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DelRecordPopup extends BottomPopupView {
    private final Context context;
    /**
     * This is passed unchanged to removeGrowthRecord and is the sheet's only input.
     */
    private final String recordId;
    public DelRecordPopup(@NonNull Context context,String id) {
        super(context);
        this.context = context;
        recordId = id;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_dialog_del;
    }
    @Override
    protected int getPopupHeight() {
        // 26% of the screen height, rounded. For example, 2000 gives 520.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.26);
    }
    @Override
    protected int getPopupWidth() {
        return 0;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        // The delete button shares the bottom_dialog_del layout and ids with DelPlayListPopup but
        // triggers a different request.
        findViewById(R.id.btn_del).setOnClickListener(this::onDeleteClick);
    }
    //取消
    private void onCancelClick(View view) {
        smartDismiss();
    }
    //删除
    private void onDeleteClick(View view) {
        // This runs after the sheet has closed, so the confirm dialog opens in its place.
        dismissWith(new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(getContext())
                        .asConfirm(getContext().getString(R.string.dialog_title_tips), getContext().getString(R.string.dialog_s_msg), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // smartDismiss() is called before the request is sent, so it runs whether the
                                // delete later succeeds or fails.
                                smartDismiss();
                                ConsumerApi.removeGrowthRecord(recordId,new ApiCallback(){
                                    @Override
                                    public void onSuccess(int code, int totalPage, String msg) {
                                        super.onSuccess(code, totalPage, msg);
                                        // dismiss() is called only on success, before the toast and the
                                        // CloseRecordEvent with an empty string.
                                        dismiss();
                                        // Both the toast text and the dialog text come from string
                                        // resources, read through getContext().
                                        Tools.showToast(getContext().getString(R.string.delete_msg_success));
                                        AnalyticsHelper.postEvent(new CloseRecordEvent(""));
                                    }
                                    @Override
                                    public void onFailure(int code, String message) {
                                        super.onFailure(code, message);
                                        // Failure only shows the server message. dismiss() is not
                                        // called.
                                        Tools.showToast(message);
                                    }
                                });
                            }
                        }).show();
            }
        });
    }
}
