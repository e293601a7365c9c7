/*
 * Accepts a price of up to three integer digits and two decimals while typing. It builds the text
 * the edit would produce, runs ordered checks on it and rejects the whole edit at the first check
 * that fails.
 */
package nordatix.zendator.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 两位小数，且小数点之前的数字长度有限制
 */
public class PriceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // 拼接输入后的新内容
        StringBuilder sb = new StringBuilder(dest);
        // Replaces dest between dstart and dend with the inserted source range, so deletions and
        // pastes are checked as the final text.
        sb.replace(dstart, dend, source.subSequence(start, end).toString());
        String input = sb.toString();

        // 允许清空
        if (input.isEmpty()) {
            return null;
        }

        // 禁止非数字和点以外字符
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }

        // 禁止以点开头
        if (input.startsWith(".")) {
            return "";
        }

        // 最多只能有一个点
        int dotCount = 0;
        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) == '.') {
                dotCount++;
            }
        }
        if (dotCount > 1) {
            return "";
        }

        // 禁止以 0 开头且不是 0.xx
        if (input.length() >= 2 && input.startsWith("0") && !input.startsWith("0.")) {
            // A lone 0 and 0.5 pass, but 05 or 00 is rejected.
            return "";
        }

        // 最多 3 位整数 + 最多 2 位小数
        int dotIndex = input.indexOf('.');
        if (dotIndex >= 0) {
            int integerPartLen = input.substring(0, dotIndex).length();
            int decimalPartLen = input.substring(dotIndex + 1).length();
            // For example 123.45 and 5. pass, while 1234.5 or 1.234 is rejected; returning an
            // empty string drops the inserted text.
            if (integerPartLen > 3 || decimalPartLen > 2) {
                return "";
            }
        } else {
            // 无小数点时，整数部分最多 3 位
            if (input.length() > 3) {
                return "";
            }
        }

        return null;
    }
}
