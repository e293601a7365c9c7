/*
 * Runs the assistant's detail screen, which has two actions: leaving, and wiping the chat history
 * after a confirm popup. A caller opens it through startForResult, which parks the caller's reset
 * callback in a static field for the new instance to find. clearHistory runs that callback only
 * after the server delete succeeds, and onDestroy drops it once the screen is truly finishing. The
 * base class calls initBinding, initView and initListener in that order, so the binding exists
 * before the views and listeners use it.
 */
package nordatix.zendator.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.XiaoBeiAgentDetailActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * The assistant's detail screen. Clearing the chat history deletes it on the server, then runs
 * the caller's reset and returns RESULT_OK.
 */
public class XiaoBeiAgentDetailAct extends BaseCompatAct {

    /**
     * The reset of the screen that opened this one; a Runnable cannot travel in the intent.
     */
    private static Runnable onReset;

    private XiaoBeiAgentDetailActBinding binding;

    @Override
    public void initBinding() {
        super.initBinding();
        // setContentView both inflates the layout and installs it, so every later hook can read
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.xiao_bei_agent_detail_act);
    }

    @Override
    public void initView() {
        super.initView();
        // Adds a top margin equal to the status bar height so the title bar sits below the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleLayout);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.clearButton.setOnClickListener(this::onClearClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    //清空聊天记录
    private void onClearClick(View view) {
        // clearHistory runs only when the user confirms; cancelling leaves the history untouched.
        new XPopup.Builder(this).asConfirm("清空聊天记录", "确定清空与小贝的全部聊天记录吗？", this::clearHistory).show();
    }

    private void clearHistory() {
        ConsumerApi.deleteAiLlmByConsumerId(new ApiCallback() {
            @Override
            public void onSuccess(int code, int code1, String message) {
                super.onSuccess(code, code1, message);
                // Copies the static into a local before the null check and the call.
                Runnable reset = onReset;
                if (reset != null) {
                    reset.run();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // On failure the screen stays open and only the message is toasted; no reset runs
                // and no result is set.
                Tools.showToast(message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only when finishing, because a recreation such as rotation also destroys this
        // instance while the next instance still needs the reset.
        if (isFinishing()) {
            onReset = null;
        }
    }

    public static void startForResult(Activity activity, int requestCode, Runnable onReset) {
        // Stored before the start so the new screen finds it; a second call replaces the previous
        // caller's reset.
        XiaoBeiAgentDetailAct.onReset = onReset;
        activity.startActivityForResult(new Intent(activity, XiaoBeiAgentDetailAct.class), requestCode);
    }
}
