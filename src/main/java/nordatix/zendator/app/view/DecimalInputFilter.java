/*
 * Limits an edit field to unsigned decimal text with at most maxDecimals digits after the point.
 * It builds the text the edit would produce and tests it against a pattern.
 */
package nordatix.zendator.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数的输入监听
 */
public class DecimalInputFilter implements InputFilter {
    private final int maxDecimals;

    public DecimalInputFilter(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        StringBuilder sb = new StringBuilder(dest);
        sb.replace(dstart, dend, source.subSequence(start, end).toString());
        String input = sb.toString();

        if (input.isEmpty()) return null;

        // 允许空字符串、整数、小数（不超过 maxDecimals 位）
        if (input.matches("([0-9]*)(\\.[0-9]{0," + maxDecimals + "})?")) {
            return null;
        } else {
            // An empty result drops the whole inserted chunk. With maxDecimals 2, typing 3 after
            // 1.25 gives 1.253, which is rejected.
            return "";
        }
    }
}
