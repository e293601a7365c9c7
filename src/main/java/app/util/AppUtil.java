/*
 * Static helpers for logging that is gated by a shared debug flag, dp-to-pixel conversion using
 * the system display density, and integer remainder arithmetic.
 */
package app.util;

import android.content.res.Resources;

public class AppUtil {

    private static boolean debugEnabled;

    public static void log(String msg) {
        if (isDebugEnabled()) {
            logWithTag("", msg);
        }
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel: 10dp at
        // density 2.625 gives 26.25 + 0.5 = 26.75, which truncates to 26.
        return (int) (dp * density + 0.5f);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    // Only queries the debug flag; nothing is written.
    public static void logWithTag(String tag, String msg) {
        isDebugEnabled();
    }

    public static int distanceTo500(int n) {
        // For n=3, 500 % 3 is 2, so 498 is returned; n=0 throws ArithmeticException.
        int mod = 500 % n;
        return 500 - mod;
    }

    public static int modWrap(int val, int mod) {
        if (mod == 0) {
            return 0;
        }
        // With a positive mod, adding mod first keeps the result in [0, mod) for any val down to
        // -mod: val -1 with mod 5 gives 4.
        return (val + mod) % mod;
    }
}
