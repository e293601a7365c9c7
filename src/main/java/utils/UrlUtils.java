package utils;

import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

/**
 * Checks and clean-ups for the strings and URLs that pages show or load.
 */
public class UrlUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Null or only blanks.
     */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * A non-blank value, such as a picked file path or an uploaded URL.
     */
    public static boolean isValid(String s) {
        return !isBlank(s);
    }

    public static boolean isEmail(String s) {
        return !isBlank(s) && Patterns.EMAIL_ADDRESS.matcher(s.trim()).matches();
    }

    /**
     * Trimmed, with "http://" put in front of an address that has no scheme; null gives "".
     */
    public static String normalizeUrl(String url) {
        if (isBlank(url)) {
            return "";
        }
        url = url.trim();
        return url.contains("://") ? url : "http://" + url;
    }

    /**
     * An http or https address, trimmed first when trim is set.
     */
    public static boolean isValidUrl(String url, boolean trim) {
        if (url == null) {
            return false;
        }
        if (trim) {
            url = url.trim();
        }
        return (url.startsWith("http://") || url.startsWith("https://")) && url.length() > url.indexOf("://") + 3;
    }

    public static String formatTitle(String title) {
        return title == null ? "" : title.trim();
    }

    public static String textOf(TextView view) {
        return view == null || view.getText() == null ? "" : view.getText().toString().trim();
    }
}
