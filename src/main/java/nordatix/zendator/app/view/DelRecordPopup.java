package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.f0_2;
import com.lxj.xpopup.core.BottomPopupView;

import event.CloseRecordEvent;

import nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import o5.a;
import callback.ApiCallback;

import q5.c_2;

/**
 * Delete confirmation for a growth record. A second tips dialog is shown before removeGrowthRecord
 * is called.
 */
public class DelRecordPopup extends BottomPopupView {
    private final Context context;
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
        return (int) Math.round(f0_2.a() * 0.26);
    }
    @Override
    protected int getPopupWidth() {
        return 0;
    }
    @Override
    protected void G() {
        super.G();
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_del).setOnClickListener(this::onDeleteClick);
    }
    //取消
    private void onCancelClick(View view) {
        R();
    }
    //删除
    private void onDeleteClick(View view) {
        // The work runs from the Runnable passed to r().
        r(new Runnable() {
            @Override
            public void run() {
                new a.a_2(getContext())
                        .h(getContext().getString(R.string.dialog_title_tips), getContext().getString(R.string.dialog_s_msg), new c_2() {
                            @Override
                            public void a() {
                                // R() is called before the request is sent, so it runs whether the
                                // delete later succeeds or fails.
                                R();
                                ConsumerApi.removeGrowthRecord(recordId,new ApiCallback(){
                                    @Override
                                    public void onSuccess(int code, int totalPage, String msg) {
                                        super.onSuccess(code, totalPage, msg);
                                        // o() is called only on success, before the toast and the
                                        // CloseRecordEvent with an empty string.
                                        o();
                                        Tools.showToast(getContext().getString(R.string.delete_msg_success));
                                        AnalyticsHelper.unregisterSubscriber(new CloseRecordEvent(""));
                                    }
                                    @Override
                                    public void onFailure(int code, String message) {
                                        super.onFailure(code, message);
                                        // Failure only shows the server message. o() is not
                                        // called.
                                        Tools.showToast(message);
                                    }
                                });
                            }
                        }).N();
            }
        });
    }
}
