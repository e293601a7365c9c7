package nordatix.zendator.app.myzoe;

import android.text.InputFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.g_2;
import com.blankj.utilcode.util.h0_2;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.FeedbackActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import api.ApiCallback;

public class FeedBackAct extends BaseCompatAct {

    private FeedbackActBinding binding;

    @Override
    public void initData() {
        super.initData();

        // Caps the contact field at 500 characters. No limit is set on contentInput here.
        binding.contactInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(500) });
    }

    @Override
    public void initListeners() {
        super.initListeners();

        binding.feedbackLayout.setOnClickListener(new g_2.b_2(500L) {
            @Override
            public void c(View v) {
                String strContact = binding.contactInput.getText().toString();

                String strContent = binding.contentInput.getText().toString();

                // Both fields are checked before any request is sent. The text is sent as typed,
                // without trimming.
                if (h0_2.a(strContact) || h0_2.a(strContent)) {
                    Tools.showToast(Tools.getStringById(getContext(), R.string.MessageCenterActivity_0));
                    return;
                }

                ConsumerApi.submitFeedback(strContact, strContent, new ApiCallback() {
                    @Override
                    public void a(int first, int seconds, String resultJson) {
                        super.a(first, seconds, resultJson);

                        // Closes only on success. On failure the page stays open with the typed
                        // text and shows the server message.
                        Tools.showToast(Tools.getStringById(getContext(), R.string.a_technician));
                        finish();
                    }

                    @Override
                    public void b(int first, String messages) {
                        super.b(first, messages);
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
        f_2.a(binding.titleBar);
        f_2.j(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }
}
