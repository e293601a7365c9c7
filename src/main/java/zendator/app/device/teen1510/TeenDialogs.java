/*
 * Builds and shows, entirely in code, one of three teen notice dialogs chosen by queryIndex 0 to
 * 2: a bold title, three option paragraphs in a height-limited scroll area and a confirm button.
 * showDialog finds the Activity behind the given context and reads the texts through getTitle and
 * getOptions. It sizes the dialog from the screen metrics and shows a cancelable Dialog whose
 * button only dismisses it.
 */
package zendator.app.device.teen1510;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nordatix.zendator.R;

import zendator.util.Tools;

public final class TeenDialogs {
    /**
     * Maps each index to its three string resources. Any other index gives an empty array, but
     * showDialog rejects those indexes first.
     */
    private static String[] getOptions(Context ctx, int queryIndex) {
        switch (queryIndex) {
            case 0:
                return new String[]{
                        ctx.getString(R.string.teen_done1),
                        ctx.getString(R.string.teen_done2),
                        ctx.getString(R.string.teen_done3)
                };
            case 1:
                return new String[]{
                        ctx.getString(R.string.teen_warn1),
                        ctx.getString(R.string.teen_warn2),
                        ctx.getString(R.string.teen_warn3)
                };
            case 2:
                return new String[]{
                        ctx.getString(R.string.teen_remind1),
                        ctx.getString(R.string.teen_remind2),
                        ctx.getString(R.string.teen_remind3)
                };
            default:
                return new String[0];
        }
    }

    /**
     * Title resource for the same indexes as getOptions. Other indexes give an empty title.
     */
    private static String getTitle(Context ctx, int queryIndex) {
        switch (queryIndex) {
            case 0: return ctx.getString(R.string.teen_q1);
            case 1: return ctx.getString(R.string.teen_q2);
            case 2: return ctx.getString(R.string.teen_q3);
            default: return "";
        }
    }

    // Unwraps ContextWrappers until an Activity is found
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (current instanceof ContextWrapper) {
                Context nextContext = ((ContextWrapper) current).getBaseContext();
                // A wrapper whose base context is itself would loop forever, so the search stops
                // there without a result.
                if (nextContext == current) {
                    return null;
                }
                current = nextContext;
                continue;
            }
            // A context that is neither an Activity nor a wrapper has nothing left to unwrap.
            return null;
        }
        return null;
    }

    public static void showDialog(Context context, int queryIndex) {
        // Out-of-range indexes are ignored, and no dialog is shown without a live, unfinished
        // Activity to own the window.
        if (queryIndex < 0 || queryIndex > 2) return;
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) return;
        if (activity.isDestroyed()) return;

        float density = activity.getResources().getDisplayMetrics().density;
        int metricsWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int metricsHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // Width is the screen width minus 20dp on each side, capped at 340dp. For example, with a
        // 1080px screen, 20dp at 60px and 340dp at 1020px, this is min(960, 1020) = 960px, and
        // contentWidth is 960 - 2 * 60 = 840px.
        int dialogWidth = Math.min(metricsWidth - Tools.dpToPx(activity, 20) * 2, Tools.dpToPx(activity, 340));
        int horizontalPadding = Tools.dpToPx(activity, 20);
        int contentWidth = dialogWidth - horizontalPadding * 2;
        // Options may take at most 46% of the screen height. For a 2400px screen this is 1104px,
        // and longer text scrolls.
        int maxOptionsHeight = (int) (metricsHeight * 0.46f);
        String title = getTitle(activity, queryIndex);
        String[] options = getOptions(activity, queryIndex);

        int descColor = Color.parseColor("#666666");
        int titleColor = ContextCompat.getColor(activity, R.color.Gray_9);
        int buttonColor = Color.parseColor("#3AB5F0");

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(horizontalPadding, Tools.dpToPx(activity, 22), horizontalPadding, Tools.dpToPx(activity, 20));
        GradientDrawable rootBg = new GradientDrawable();
        rootBg.setColor(Color.WHITE);
        rootBg.setCornerRadius(Tools.dpToPx(activity, 22));
        root.setBackground(rootBg);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setTextColor(titleColor);
        titleView.setMaxLines(3);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));

        // A 1px-wide empty view serves as a 12dp vertical gap.
        LinearLayout.LayoutParams titleSpacing = new LinearLayout.LayoutParams(1, Tools.dpToPx(activity, 12));
        root.addView(new View(activity), titleSpacing);

        LinearLayout optionsContainer = new LinearLayout(activity);
        optionsContainer.setOrientation(LinearLayout.VERTICAL);
        String titleText = getTitle(activity, queryIndex);
        if (options.length > 0) {
            TextView firstOption = new TextView(activity);
            firstOption.setTextSize(15);
            firstOption.setTextColor(descColor);
            firstOption.setLineSpacing(Tools.dpToPx(activity, 4), 1.0f);
            SpannableStringBuilder content = new SpannableStringBuilder();
            // If the first option begins with the title text, that prefix is bold and the rest is
            // appended as plain text. Otherwise the whole option is plain text.
            String firstOptionText = options[0];
            // A leading title in the first option is shown in bold
            if (firstOptionText.startsWith(titleText)) {
                content.append(titleText);
                content.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                content.append(firstOptionText.substring(titleText.length()));
            } else {
                content.append(firstOptionText);
            }
            firstOption.setText(content);
            optionsContainer.addView(firstOption, new LinearLayout.LayoutParams(contentWidth, -2));
        }

        // Options after the first are each preceded by a 16dp spacer and use the default typeface.
        for (int i = 1; i < options.length; i++) {
            LinearLayout.LayoutParams optionSpacing = new LinearLayout.LayoutParams(1, Tools.dpToPx(activity, 16));
            optionsContainer.addView(new View(activity), optionSpacing);
            TextView option = new TextView(activity);
            option.setText(options[i]);
            option.setTextSize(15);
            option.setTypeface(Typeface.DEFAULT);
            option.setTextColor(descColor);
            option.setLineSpacing(Tools.dpToPx(activity, 4), 1.0f);
            optionsContainer.addView(option, new LinearLayout.LayoutParams(contentWidth, -2));
        }

        // The options are measured at the exact content width with unbounded height to get their
        // natural height before they go into the ScrollView.
        optionsContainer.measure(
                View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int optionsHeight = optionsContainer.getMeasuredHeight();
        // The scroll area takes the smaller of the natural height and the 46% cap.
        int scrollHeight = Math.min(optionsHeight, maxOptionsHeight);

        ScrollView scrollView = new ScrollView(activity);
        // The scroll bar appears only when the options exceed the cap by more than 1px.
        scrollView.setVerticalScrollBarEnabled(optionsHeight > maxOptionsHeight + 1);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, scrollHeight));
        scrollView.addView(optionsContainer);
        root.addView(scrollView);

        LinearLayout.LayoutParams buttonSpacing = new LinearLayout.LayoutParams(1, Tools.dpToPx(activity, 20));
        root.addView(new View(activity), buttonSpacing);

        Button knowButton = new Button(activity);
        knowButton.setText(activity.getString(R.string.teen_known));
        knowButton.setTextSize(17);
        knowButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        knowButton.setTextColor(Color.WHITE);
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(buttonColor);
        buttonBg.setCornerRadius(Tools.dpToPx(activity, 12));
        knowButton.setBackground(buttonBg);
        knowButton.setAllCaps(false);
        root.addView(knowButton, new LinearLayout.LayoutParams(contentWidth, Tools.dpToPx(activity, 50)));

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Back, a tap outside or the button closes the dialog.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            // The window is dialogWidth wide with wrapped height. Its transparent background lets
            // the rounded white root show, and 0.45 dims the content behind it.
            window.setLayout(dialogWidth, -2);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.45f);
        }

        knowButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }
}
