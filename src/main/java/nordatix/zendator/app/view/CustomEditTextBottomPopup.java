/*
 * A bottom sheet with a single comment field. Its submit button reads the text and rejects it when
 * empty. Otherwise it sends the text through one of two ConsumerApi calls, picked by whether
 * targetId is empty. On success it posts events and closes itself. On failure it stays open and
 * shows the server message. The layout comes from getImplLayoutId, and the button is wired in
 * onCreate, so submitComment and getComment depend on that layout being inflated.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;

import event.CommentAddedEvent;
import event.RefreshNotesEvent;
import event.ReplyAddedEvent;

import java.util.HashMap;
import java.util.Map;

import com.nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class CustomEditTextBottomPopup extends BottomPopupView {
    private final String noteId;
    /**
     * This is the only value the caller passes in. It picks the request in submitComment and
     * becomes recordId when it is not empty.
     */
    private final String targetId;
    public CustomEditTextBottomPopup(@NonNull Context context,String targetId) {
        super(context);
        this.targetId = targetId;
        this.noteId = "";
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_dialog_comment;
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
    @Override
    protected void onCreate() {
        super.onCreate();

        // The listener is attached in onCreate because the views from bottom_dialog_comment only
        // exist once the base class has built the popup.
        findViewById(R.id.btn_submit).setOnClickListener(this::submitComment);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    private void submitComment(View view) {
        // StringUtils.isEmpty only rejects null or zero-length text, so a comment made only of
        // spaces passes this check and is sent.
        if(StringUtils.isEmpty(getComment())){
            Tools.showToast("请输入评论");
            return;
        }
        // When StringUtils.isEmpty(targetId) holds, the reply goes to replyNote with noteId (always "" from
        // this constructor) and an empty replyId. Otherwise targetId is sent as recordId to
        // addGrowthReply.
        if(StringUtils.isEmpty(targetId)){
            Map<String, Object> params = new HashMap<>();
            // getComment is called again here rather than reusing the checked value. The field is
            // read a second time when the request is built.
            params.put("content", getComment());
            params.put("noteId", noteId);
            params.put("replyId", "");
            ConsumerApi.replyNote(params, new ApiCallback() {
                @Override
                public void onSuccess(int code, int totalPage, String msg) {
                    super.onSuccess(code, totalPage, msg);
                    // smartDismiss() is reached only on success. A failure just shows the server message.
                    AnalyticsHelper.postEvent(new ReplyAddedEvent());
                    smartDismiss();
                }
                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    Tools.showToast(message);
                }
            });
        }else{
            Map<String, Object> params = new HashMap<>();
            params.put("content", getComment());
            params.put("recordId", targetId);
            // There is no guard against repeated taps, so each tap on submit before the callback
            // returns sends another request.
            ConsumerApi.addGrowthReply(params, new ApiCallback() {
                @Override
                public void onSuccess(int code, int totalPage, String msg) {
                    super.onSuccess(code, totalPage, msg);
                    // This branch also shows a success toast and posts two events. The reply
                    // branch posts one. Both then call smartDismiss().
                    Tools.showToast("发表成功");
                    AnalyticsHelper.postEvent(new CommentAddedEvent());
                    AnalyticsHelper.postEvent(new RefreshNotesEvent());
                    smartDismiss();
                }
                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    Tools.showToast(message);
                }
            });
        }
    }

    /**
     * This looks up et_comment on every call instead of caching it, so it reads whatever the field
     * holds at that moment.
     */
    public String getComment() {
        EditText et = findViewById(R.id.et_comment);
        return et.getText().toString();
    }

}
