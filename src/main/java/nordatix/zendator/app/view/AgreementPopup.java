/*
 * Centered consent dialog whose statement text contains a tappable privacy policy link. onCreate
 * wires the agree and disagree buttons. It then finds the privacy policy phrase inside the
 * statement string and, if the phrase is there, colors it and makes it open the policy in
 * WebActivity.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.CenterPopupView;

import nordatix.zendator.app.activity.WebActivity;
import event.InitJPushEvent;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

/**
 * Consent dialog. Agreeing records consent, passes an InitJPushEvent to AnalyticsHelper, and opens
 * phone login when the token check holds. Declining only calls smartDismiss().
 */
public class AgreementPopup extends CenterPopupView {
    /**
     * Used for string lookups, the link target and starting login.
     */
    private final Context context;

    public AgreementPopup(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Order on agree: post the event, store the consent flag, open login if the token check
        // holds, then dismiss.
        findViewById(R.id.agree_and_login).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                AnalyticsHelper.postEvent(new InitJPushEvent());
                // Consent is stored as "1" under agree_agreement_key before login starts.
                SPStaticUtils.put("agree_agreement_key", "1");
                // Login opens only when StringUtils.isEmpty returns true for the stored "token_key"
                // value.
                if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
                    LoginPhoneActivity.start(context);
                }
                smartDismiss();
            }
        });
        findViewById(R.id.tv_disagree).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                smartDismiss();
            }
        });

        TextView agreementText = findViewById(R.id.agreement_text);
        String text = context.getString(R.string.dialog_privacy_statement_text_4);
        String spanText = context.getString(R.string.privacy_policy);
        // indexOf gives -1 when the localized statement does not contain the phrase; then no span
        // is added and the text shows without a link.
        int start = text.indexOf(spanText);
        // Computed even when start is -1, but used only inside the start >= 0 guard.
        int end = start + spanText.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        if (start >= 0) {
            // The color span and the clickable span cover the same start to end range.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF007AFF")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Handle the click event here
                    String VIP_TEST = Tools.getAgreementUrl("privacy_policy");
                    // The page title comes from privacy_policy_f and the URL from
                    // Tools.getAgreementUrl("privacy_policy").
                    ActivityUtils.startActivity(WebActivity.newIntent(context, context.getString(R.string.privacy_policy_f), VIP_TEST));
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // ClickableSpan's default drawing underlines the link, so the underline is
                    // removed and the blue is applied again here.
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#FF007AFF"));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreementText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the colored press highlight on the link.
        agreementText.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.agree_private_policy_dialog;
    }
}
