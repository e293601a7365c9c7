/*
 * Collects a contact and a feedback text and submits both through ConsumerApi.submitFeedback. On
 * success it shows the R.string.a_technician toast and closes. On failure it shows the server
 * message and stays open, so the typed input is kept.
 */
package nordatix.zendator.app.myzoe;

import android.text.InputFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.FeedbackActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class FeedBackAct extends BaseCompatAct {

    private FeedbackActBinding binding;

    @Override
    public void initData() {
        super.initData();

        // Only the contact field is capped, at 500 characters; the content field gets no filter
        // here.
        binding.contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Clicks that come within 500 ms of the previous one are ignored, so a double tap does not
        // submit the feedback twice.
        binding.feedbackLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(500L) {
            @Override
            public void onDebouncingClick(View v) {
                String strContact = binding.contactInput.getText().toString();

                String strContent = binding.contentInput.getText().toString();

                // Both fields are required. Text made only of spaces still passes, because
                // StringUtils.isEmpty tests only for null or zero length.
                if (StringUtils.isEmpty(strContact) || StringUtils.isEmpty(strContent)) {
                    Tools.showToast(Tools.getStringById(getContext(), R.string.MessageCenterActivity_0));
                    return;
                }

                ConsumerApi.submitFeedback(strContact, strContent, new ApiCallback() {
                    @Override
                    public void onSuccess(int first, int seconds, String resultJson) {
                        super.onSuccess(first, seconds, resultJson);

                        Tools.showToast(Tools.getStringById(getContext(), R.string.a_technician));
                        finish();
                    }

                    @Override
                    public void onFailure(int first, String messages) {
                        super.onFailure(first, messages);
                        Tools.showToast(messages);
                    }
                });
            }
        });
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.feedback_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }
}
