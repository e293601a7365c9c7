/*
 * Gathers static Android helpers: device-code and device-record checks, display measurement,
 * loading, permission and toast popups, Markdown stripping, and number and date formatting. Shared
 * state lives outside the class, in SPStaticUtils preferences (recent list, selected device,
 * agreement flag, saved locality, push keys) and in AppConfig.locale with its message maps.
 * showToast and showToastCentered route text through translateText before display. isRelatedDevice
 * and isYybBoundDevice build on isSpecialDeviceType and isYybCode. addToRecentList and
 * getRecentList read and write the same JSON list. Tools itself declares no fields, so every
 * result depends only on arguments, preferences, AppConfig and the Context passed in.
 */
package zendator.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.common.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.view.PermissDesPopup;

// 工具类
public class Tools {


    /**
     * Null or empty codes give false; otherwise only the three fixed prefixes count, so "YYB5A1"
     * is true, "YYB6A1" is false, and lower-case "yyb5" is false because startsWith is
     * case-sensitive.
     */
    public static boolean isYybCode(String deviceCode) {
        if (StringUtils.isEmpty(deviceCode)) {
            return false;
        }

        // 检查设备码是否以 YYB5、YYB7 或 YYB8 开头
        return deviceCode.startsWith("YYB5")
                || deviceCode.startsWith("YYB7")
                || deviceCode.startsWith("YYB8");
    }

    /**
     * 判断定位服务（GPS 或网络定位）是否开启
     */
    public static boolean isLocationEnabled(Context context) {
        // Either provider being enabled is enough, so a device with GPS off but network location
        // on still reports true; the context is not null-checked here.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** 判断当前是否显示虚拟导航栏 */
    public static boolean hasNavigationBar(Activity activity) {
        // On API 30 and above the navigation-bar insets of the current window metrics decide, and
        // only the bottom inset is read, so a bar reported solely as a side inset yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsets windowInsets = activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets();
            Insets insets = windowInsets.getInsets(WindowInsets.Type.navigationBars());
            return insets.bottom > 0;
        } else {
            // Before API 30 the answer depends only on whether the decor view's system UI flags
            // request hiding the navigation bar; the flag being clear gives true.
            View decorView = activity.getWindow().getDecorView();
            int options = decorView.getSystemUiVisibility();
            return (options & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        }
    }

    /**
     * 简单方法：检查字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        // Null and empty strings are rejected before the regex runs.
        if (str == null || str.isEmpty()) return false;

        // 允许负数和小数
        String regex = "-?\\d+(\\.\\d+)?";
        // matches() requires the whole string to fit, so "12" and "-3.5" pass while "+3", ".5",
        // "1.", "1e3" and " 12" fail.
        return Pattern.compile(regex).matcher(str).matches();
    }

    /**
     * XPPopup提供的转圈圈的图
     */
    public static BasePopupView showLoadingPopup(Context context, String message) {
        // A null context only logs and returns null, so callers must null-check the result before
        // dismissing it.
        if (context == null) {
            LogUtils.i("Context is null, cannot show loading popup.");
            return null;
        }
        // Neither the back key nor an outside tap closes this spinner, so the caller must dismiss
        // the returned view itself; a null or empty message becomes "", and destroy-on-dismiss
        // releases the popup once it closes.
        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asLoading(StringUtils.isEmpty(message) ? "" : message, 2131558553, LoadingPopupView.Style.Spinner)
                .show();
    }

    /**
     * Unlike showLoadingPopup there is no null-context guard and no destroy-on-dismiss; drag is
     * disabled, the navigation bar gets a half-transparent black colour, and a different layout
     * resource is passed.
     */
    public static BasePopupView showDimmedLoading(Context context, String message) {
        // 创建半透明背景的加载弹窗
        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(false)
                .hasShadowBg(false)
                .enableDrag(false)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asLoading(StringUtils.isEmpty(message) ? "" : message, 2131558554, LoadingPopupView.Style.Spinner)
                .show();
    }

    /**
     * isClickThrough(true) lets touches reach the views underneath while the spinner shows; back
     * and outside taps still do not close it, so the caller dismisses it.
     */
    public static BasePopupView showDimmedLoadingCancelable(Context context, String message) {

        return new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasBlurBg(false)
                .isClickThrough(true)
                .hasShadowBg(false)
                .navigationBarColor(Color.parseColor("#7F000000"))
                .asLoading(StringUtils.isEmpty(message) ? "" : message, 2131558553, LoadingPopupView.Style.Spinner)
                .show();
    }

    /**
     * Rewrites durations written with the Chinese year, month and day characters into compact
     * English such as "1y2m", but only when the context's primary language is English.
     */
    public static String localizeDateUnits(Context context, String date) {



        // A null context or empty date returns the input unchanged, including null.
        if (context == null || StringUtils.isEmpty(date)) {
            return date;
        }
        Locale locale;
        // API 24 and above take the first locale of the configuration's list; older versions read
        // the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Any non-English language, or a missing locale, leaves the text as it is.
        if (locale == null || !Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            return date;
        }

        // Each match is a run of digits followed by exactly one unit character; group 1 is the
        // number and group 2 the unit.
        Pattern p = Pattern.compile("(\\d+)(年|月|天)");
        Matcher m = p.matcher(date);
        StringBuilder sb = new StringBuilder();
        // Pairs are appended in order with no separator, so "1年2月" becomes "1y2m" and "3天" becomes
        // "3d".
        while (m.find()) {
            int v;
            // A digit run too large for an int, such as "99999999999年", throws here and the whole
            // input is returned unchanged.
            try {
                v = Integer.parseInt(m.group(1));
            } catch (NumberFormatException e) {
                return date;
            }
            String u = m.group(2);
            if ("年".equals(u)) {
                sb.append(v).append('y');
            } else if ("月".equals(u)) {
                sb.append(v).append('m');
            } else {
                sb.append(v).append('d');
            }
        }
        // No number-unit pair at all means nothing to convert.
        if (sb.length() == 0) {
            return date;
        }
        // After removing every pair and all whitespace, anything left means extra text such as
        // "约3天", and the original is kept; spaces between pairs are dropped, so "1年 2月" becomes
        // "1y2m".
        String remaining = p.matcher(date).replaceAll("");
        String condensed = remaining.replaceAll("\\s+", "");
        if (!condensed.isEmpty()) {
            return date;
        }
        return sb.toString();
    }

    /**
     * 获取弹窗宽度 280 ~ 560
     */
    public static int getPopupWidth(Context context) {
        // 非空防护：context 为空时返回合理默认值
        if (context == null) {
            // 320 is returned as a dp width without reading any display metrics.
            return 320;
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The pixel width is divided by density and truncated, giving whole dp.
        int screenDp = (int) (dm.widthPixels / dm.density);

        int side = 32;   // 左右间距合计
        int max = 560;   // 最大宽度
        int min = 280;   // 最小宽度

        // Screen width minus 32 dp, clamped to 280–560 dp: a 360 dp screen gives 328, a 300 dp
        // screen gives 268 raised to 280, and an 800 dp screen gives 768 cut to 560; the result is
        // dp, not pixels.
        return Math.max(min, Math.min(screenDp - side, max));
    }

    /**
     * Strips Markdown by a fixed sequence of regex replacements, each acting on the previous
     * result, so reordering the steps changes the output.
     */
    public static String stripMarkdown(String markdownText) {
        if (markdownText == null) {
            // Null yields an empty string, while whitespace-only input trims to an empty string on
            // the next line.
            return "";
        }

        String text = markdownText.trim();
        if (text.isEmpty()) {
            return text;
        }

        // 去除加粗标记 **text**
        Pattern boldStar = Pattern.compile("\\*\\*(.+?)\\*\\*");
        // Bold must run before single-star italics: if italics ran first, "**a**" would match
        // "*a*" inside it and leave "*a*"; in this order it becomes "a". The lazy group pairs each
        // opener with the nearest closer, so "**a** and **b**" gives "a and b".
        text = boldStar.matcher(text).replaceAll("$1");

        // 去除加粗标记 __text__
        Pattern boldUnderscore = Pattern.compile("__(.+?)__");
        text = boldUnderscore.matcher(text).replaceAll("$1");

        // 去除斜体标记 *text*
        Pattern italicStar = Pattern.compile("\\*([^*]+)\\*");
        // The pattern needs at least one non-star character between the stars, so a lone "*" is
        // left for later steps.
        text = italicStar.matcher(text).replaceAll("$1");

        // 去除斜体标记 _text_
        Pattern italicUnderscore = Pattern.compile("_([^_]+)_");
        // Any two underscores with text between them are paired, so "snake_case_name" becomes
        // "snakecasename".
        text = italicUnderscore.matcher(text).replaceAll("$1");

        // 去除行内代码 `code`
        Pattern inlineCode = Pattern.compile("`([^`]+)`");
        text = inlineCode.matcher(text).replaceAll("$1");

        // 去除链接语法 [text](url)
        Pattern link = Pattern.compile("\\[([^\\]]+)\\]\\([^)]+\\)");
        // Link text is kept and the target dropped, so "[docs](page)" becomes "docs"; an
        // inline-code step runs just before, so backticks inside link text are already gone.
        text = link.matcher(text).replaceAll("$1");

        // 去除标题标记 #
        Pattern heading = Pattern.compile("^#{1,6}\\s*", Pattern.MULTILINE);
        // MULTILINE makes ^ match at every line start, so "## Title" on any line loses its marker.
        text = heading.matcher(text).replaceAll("");

        // 去除列表标记 -、* 或 1.
        Pattern unorderedList = Pattern.compile("^(?:[-*]|\\d+\\.)\\s+", Pattern.MULTILINE);
        // A marker is removed only when whitespace follows it, so "- item" and "1. step" lose
        // their markers while "-5" stays.
        text = unorderedList.matcher(text).replaceAll("");

        // 去除引用标记 >
        Pattern quote = Pattern.compile("^>\\s*", Pattern.MULTILINE);
        // Quote markers are removed at each line start together with any spaces after them.
        text = quote.matcher(text).replaceAll("");

        // 去除残留的 **、__ 和 `
        text = text.replace("**", "");
        text = text.replace("__", "");
        text = text.replace("`", "");

        // A final trim drops blank space left at either end by the removed markers.
        return text.trim();
    }

    /**
     * Detaching first lets the view be added to another parent, since addView throws when the view
     * already has one; the parent is cast to ViewGroup.
     */
    public static void removeFromParent(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static String formatDecimalString(String input) {
        // The input must parse as a double. Whole values go through BigDecimal so there is no ".0"
        // and no exponent: "5.0" gives "5" and "1e20" gives "100000000000000000000". Fractional
        // values use Double.toString, so "0.1" gives "0.1" but "0.0001" gives "1.0E-4".
        double value = Double.parseDouble(input);
        // 判断是否为整数
        if (value % 1 == 0) {
            // 是整数，输出整数
            return new BigDecimal(value).toPlainString();
        } else {
            // 是浮点数，输出 double 的字符串形式
            return String.valueOf(value);
        }
    }

    public static void setTextWithBoldPart(TextView textView, String fullText, String boldPart) {
        SpannableString spannable = new SpannableString(fullText);
        // Only the first occurrence is bolded; if boldPart is absent the text is set without any
        // span.
        int start = fullText.indexOf(boldPart);
        if (start != -1) {
            int end = start + boldPart.length();
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Reads the stored JSON list, appends and writes it back. Nothing is deduplicated or capped,
     * so adding the same code twice stores it twice, and the list grows with every call.
     */
    public static void addToRecentList(String deviceCode) {
        String recentDportData = SPStaticUtils.getString("re_dport_data_key");
        List<String> list;
        if (!StringUtils.isEmpty(recentDportData)) {
            // The anonymous TypeToken subclass carries the List<String> generic type that Gson
            // needs to rebuild the list.
            list = GsonUtils.fromJson(recentDportData, new TypeToken<List<String>>() {
            }.getType());
        } else {
            list = new ArrayList<>();
        }
        list.add(deviceCode);
        SPStaticUtils.put("re_dport_data_key", GsonUtils.toJson(list));
    }


    /**
     * Empty messages show nothing; otherwise translateText may replace the whole message before
     * the toast appears.
     */
    public static void showToast(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }
        String translate = translateText(message);
        ToastUtils.make().show(translate);
    }



    /**
     * 显示权限描述弹窗
     */
    public static BasePopupView showPermissionDescPopup(Context context, String permissionDesc) {

        // The popup scales and fades in from the centre, is forced to the full screen width in
        // pixels, and wraps the given description in a PermissDesPopup.
        return new XPopup.Builder(context)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .isCenterHorizontal(true)
                .hasBlurBg(false)
                .offsetY(0)
                .offsetX(0)
                .popupWidth(ScreenUtils.getScreenWidth())
                .asCustom(new PermissDesPopup(context, permissionDesc))
                .show();
    }

    /**
     * Same translation path as showToast, but the toast is centred with no offset.
     */
    public static void showToastCentered(String message) {
        if (StringUtils.isEmpty(message)) {
            return;
        }

        String translate = translateText(message);
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show(translate);

    }

    /**
     * True only for a record whose relation type is the string "1" and whose device type is not
     * one of the codes isSpecialDeviceType lists; a null record gives false.
     */
    public static boolean isRelatedDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null || !"1".equals(deviceInfo.getRelationType())) {
            return false;
        }
        return !isSpecialDeviceType(deviceInfo.getDeviceType());
    }

    /**
     * Plain substring checks return at the first hit; an empty keyword list gives false, and an
     * empty keyword matches any value.
     */
    public static boolean containsAnyKeyword(java.util.List<String> keywords, String value) {
        for (String keyword : keywords) {
            if (value.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same relation-type check as isRelatedDevice, then tests only the code prefix; the
     * special device types are not excluded here.
     */
    public static boolean isYybBoundDevice(DeviceInfo deviceInfo) {
        if (deviceInfo == null || !"1".equals(deviceInfo.getRelationType())) {
            return false;
        }
        return isYybCode(deviceInfo.getDeviceCode());
    }

    /**
     * Only a stored value of exactly "1" counts as accepted; a missing key or any other value
     * gives false.
     */
    public static boolean isAgreementAccepted() {
        String agreementValue = SPStaticUtils.getString("agree_agreement_key");
        if (StringUtils.isEmpty(agreementValue)) {
            return false;
        }
        return agreementValue.equals("1");
    }

    /**
     * getPackageInfo throws NameNotFoundException when the fixed package name is not installed,
     * which becomes false.
     */
    public static boolean isAlipayInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // "com.eg.android.AlipayGphone" 是支付宝的包名
            packageManager.getPackageInfo("com.eg.android.AlipayGphone", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断第二个版本号是否高于第一个版本号
     *
     * @param newVersion     第一个版本号
     * @param currentVersion 第二个版本号
     * @return currentVersion > newVersion 则返回 true
     */

    public static boolean isVersionGreater(String newVersion, String currentVersion) {
        if (newVersion == null || newVersion.length() == 0
                || currentVersion == null || currentVersion.length() == 0) {
            return false;
        }

        // Both strings split on dots and are compared numerically segment by segment. "1.2.3"
        // against "1.3.0" is true at the second segment (3 > 2), and "1.10" against "1.9" is false
        // (9 < 10). Empty segments, as in "1..2", are skipped.
        String[] vals1 = newVersion.split("\\.");
        String[] vals2 = currentVersion.split("\\.");

        int i = 0;
        // Only the shorter length is walked; if all shared segments are equal, extra segments in
        // the second string decide, so "1.2" against "1.2.0" is true while the reverse is false.
        int minLength = Math.min(vals1.length, vals2.length);

        while (i < minLength) {
            if (vals1[i] == null || vals1[i].length() <= 0 || vals2[i] == null || vals2[i].length() <= 0) {
                i++;
                continue;
            }

            int val1 = -1;
            int val2 = -1;
            try {
                val1 = Integer.parseInt(vals1[i]);
                val2 = Integer.parseInt(vals2[i]);
            } catch (Exception e) {
                // 解析失败时该段按相等处理
                val1 = -1;
            }

            if (val2 > val1) {
                return true;
            } else if (val2 < val1) {
                return false;
            }

            i++;
        }

        // 如果前面都一样，但第二个版本号段数更多，说明它更大
        return vals2.length > minLength;
    }

    /**
     * 清除推送通知栏
     */
    public static void clearPushNotifications(Context context) {
        // The two pending-push keys are removed before the null check, so they are cleared even
        // when no context is given.
        SPStaticUtils.remove("push_pending_device_code");
        SPStaticUtils.remove("push_open_msg_center");
        if (context == null) {
            return;
        }

        try {
            // The application context is used; cancelAll removes the notifications this app has
            // posted, and any exception is only logged.
            NotificationManager notificationManager = (NotificationManager)
                    context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            LogUtils.w("clearPushSessionOnLogout: " + e.getMessage());
        }
    }
    /**
     * 将日期区间字符串从 "yyyyMMdd-yyyyMMdd" 转换为 "yyyy/MM/dd-yyyy/MM/dd"
     *
     * @param dateRange 输入的日期区间字符串，如 "20260109-20270108"
     * @return 格式化后的日期区间字符串，如 "2026/01/09-2027/01/08"
     */

    public static String formatDateRange(String dateRange) {
        // 1. 拆分字符串
        String[] parts = dateRange.split("-");
        // Exactly one dash is required; "20260109" alone or a string with two dashes comes back
        // unchanged.
        if (parts.length != 2) {
            return dateRange; // 格式不对，返回原字符串
        }

        // 2. 定义两种格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");   // 输入格式
        // Both formats use the default locale and lenient parsing, so out-of-range months or days
        // roll over into later dates instead of raising ParseException.
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy/MM/dd"); // 输出格式

        try {
            // 3. 解析日期
            Date startDate = inputFormat.parse(parts[0]);
            Date endDate = inputFormat.parse(parts[1]);

            // 4. 格式化输出
            String startFormatted = outputFormat.format(startDate);
            String endFormatted = outputFormat.format(endDate);

            // 5. 拼接结果
            return startFormatted + "-" + endFormatted;

        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the untouched input is returned.
            e.printStackTrace();
            return dateRange; // 解析失败，返回原字符串
        }
    }




    /**
     * 去除末尾多余的0，bigDecimal控件实现。
     * 此方法主要可以解决2 变成 0.02e2问题必须要使用stripTrailingZeros() + toPlainString() 才行，否则还会输出科学计数法结果
     */
    public static String stripTrailingZeros2(String strData) {
        // BigDecimal(String) throws NumberFormatException for text that is not a number, and that
        // exception reaches the caller; "2.50" gives "2.5" and "1000" stays "1000" through
        // toPlainString.
        BigDecimal bigData = new BigDecimal(strData);
        //将0 去掉，如0.8870000 变成 0.887  1000 可以变成1E+3 使用toPlainString()转换
        String returnData = bigData.stripTrailingZeros().toPlainString();
        return returnData;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * density);
    }

    /**
     * 翻译字符串
     */
    public static String translateText(String str) {
        // Only the exact locale codes "en" and "ar" translate. Matching is by substring, and the
        // first matching entry in the map's iteration order replaces the entire message, not just
        // the matched part.
        if (AppConfig.locale.equals("en")) {
            for (Map.Entry<String, String> entry : AppConfig.englishMessages.entrySet()) {
                if (str.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }

        if (AppConfig.locale.equals("ar")) {
            for (Map.Entry<String, String> entry : AppConfig.arabicMessages.entrySet()) {
                if (str.contains(entry.getKey())) {
                    return entry.getValue();
                }
            }
        }

        // Every other locale, and any message containing no key, is returned unchanged.
        return str;
    }

    public static String formatDateWithDashes(String yyyyMMdd) {
        // Wrong length throws IllegalArgumentException, while eight characters that fail to parse
        // return null, so callers face three outcomes.
        if (yyyyMMdd == null || yyyyMMdd.length() != 8) {
            throw new IllegalArgumentException("输入格式必须是 yyyyMMdd");
        }

        try {
            // 从字符串解析为 Date
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
            Date date = inputFormat.parse(yyyyMMdd);

            // 转换为 yyyy-MM-dd
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
            return outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 格式化金额，保留两位小数
     *
     * @param input 输入的金额字符串
     * @return 格式化后的金额，保留小数点后两位，四舍五入
     */
    public static String formatAmount(String input) {
        // HALF_UP to two places: "1.005" gives "1.01", "2" gives "2.00" and "-1.005" gives
        // "-1.01"; non-numeric text is logged and shown as the "- -" placeholder.
        try {
            // 将输入字符串转换为BigDecimal
            BigDecimal bigDecimal = new BigDecimal(input);
            // 使用setScale方法保留两位小数，使用HALF_UP模式四舍五入
            BigDecimal result = bigDecimal.setScale(2, RoundingMode.HALF_UP);
            // 返回格式化后的字符串
            return result.toString();
        } catch (NumberFormatException e) {
            // 捕获并处理输入格式不正确的异常
            LogUtils.e("Invalid input: " + input);
            return "- -";
        }
    }

    public static String getLocaleCode() {
        // A saved "locality" preference overrides AppConfig.locale; any value containing "zh" maps
        // to "zh-CN" and everything else to "en-US".
        String locality = SPStaticUtils.getString("locality");
        if (StringUtils.isEmpty(locality)) {
            locality = AppConfig.locale;
        }
        if (locality.contains("zh")) {
            // 返回zh-CN表示中文（中国）
            return "zh-CN";
        } else {
            // 默认返回en-US表示英文（美国）
            return "en-US";
        }
    }

    /**
     * 获取协议地址
     */
    public static String getAgreementUrl(String type) {


        // The Chinese set is chosen when the locale contains "zh-", so a bare "zh" does not
        // qualify; "en" and "ar" share the English set. Any other locale or unknown type returns
        // an empty string.
        if (AppConfig.locale.contains("zh-")) {

            if (type.equals("user_agreement")) {
                //用户协议
                return "https://static.app-docs.example/appUserServiceFile/appUserServiceFile.html";
            } else if (type.equals("privacy_policy")) {
                //隐私政策
                return "https://static.app-docs.example/agreementCh/appletPrivacyPolicy.html";
            } else if (type.equals("cancellation_agreement")) {
                //账号注销协议
                return "https://static.app-docs.example/cancellationAgreement/cancellationAgreement.html";
            }
        } else if (AppConfig.locale.equals("en") || AppConfig.locale.equals("ar")) {

            if (type.equals("user_agreement")) {
                //用户协议
                return "https://static.app-docs.example/agreementEn/userAgreement.html";
            } else if (type.equals("privacy_policy")) {
                //隐私政策
                return "https://static.app-docs.example/agreementEn/privacyPolicy.html";
            } else if (type.equals("cancellation_agreement")) {
                //账号注销协议
                return "https://static.app-docs.example/agreementEn/cancelation.html";
            }
        }
        return "";
    }




    /**
     * 根据日期字符串（yyyyMM）获取该月的第一天和最后一天
     *
     * @param yearMonth 日期字符串，格式为 yyyyMM
     * @return 包含第一天和最后一天的字符串数组，格式为 {yyyyMMdd, yyyyMMdd}
     */
    public static String[] getMonthDateRange(String yearMonth) {
        // 验证输入格式
        if (yearMonth == null || yearMonth.length() != 6) {
            // Only the length is checked; non-digit characters make parseInt throw
            // NumberFormatException.
            throw new IllegalArgumentException("输入格式必须是 yyyyMM");
        }

        // 解析年份和月份
        int year = Integer.parseInt(yearMonth.substring(0, 4));
        int month = Integer.parseInt(yearMonth.substring(4, 6));

        // The day is set to 1 before getActualMaximum, so today's day of month cannot roll the
        // date into the next month. For example, on the 31st a February lookup would otherwise
        // land in March and report 31. "202402" gives {"20240201","20240229"} and "202302" ends in
        // "28".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);  // Calendar 的月份从 0 开始
        calendar.set(Calendar.DAY_OF_MONTH, 1);   // 设置为月第一天

        // 获取第一天
        String firstDay = yearMonth + "01";

        // 获取该月最大天数
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 获取最后一天
        String lastDay = yearMonth + String.format("%02d", maxDay);

        // %02d keeps the day at two digits, though maximum days are always 28–31 anyway.
        return new String[]{firstDay, lastDay};
    }

    /**
     * 导航栏交互模式
     */
    public enum NavMode {
        /**
         * resValue pairs each constant with the value of the system navigation-mode integer, and
         * hasGestures is false only for three-button mode.
         */
        THREE_BUTTONS(false, 0),
        TWO_BUTTONS(true, 1),
        NO_BUTTON(true, 2);

        public final boolean hasGestures;
        public final int resValue;

        NavMode(boolean hasGestures, int resValue) {
            this.hasGestures = hasGestures;
            this.resValue = resValue;
        }
    }

    /**
     * Scans every constant for a matching resValue; a missing resource (-1) or any value outside
     * 0–2 leaves the result null, so callers must handle null.
     */
    public static NavMode getNavMode(Context context) {
        int navValue = getResourceInteger(context, "config_navBarInteractionMode");
        NavMode navMode = null;
        for (NavMode mode : NavMode.values()) {
            if (mode.resValue == navValue) {
                navMode = mode;
            }
        }
        return navMode;
    }

    private static int getResourceInteger(Context context, String resName) {
        Resources resources = context.getResources();
        // getIdentifier looks the name up in the framework's "android" package at runtime and
        // returns 0 when this build does not define it.
        int resId = resources.getIdentifier(resName, "integer", "android");
        if (resId != 0) {     // 判断资源定义的id是否有效
            return resources.getInteger(resId);
        }
        // -1 matches no NavMode constant, which lets getNavMode return null.
        return -1;
    }

    public static DeviceInfo getSelectedDevice() {
        // Returns null when nothing is stored; each call parses a fresh object, so edits to the
        // returned DeviceInfo are not saved.
        String selectedDeviceData = SPStaticUtils.getString("select_device_data_key");
        if (!StringUtils.isEmpty(selectedDeviceData)) {
            return GsonUtils.fromJson(selectedDeviceData, DeviceInfo.class);
        }
        return null;
    }

    public static List<String> getRecentList() {
        // Reads the same key that addToRecentList writes; when the key is absent the result is a
        // new empty list.
        String recentDportData = SPStaticUtils.getString("re_dport_data_key");
        if (!StringUtils.isEmpty(recentDportData)) {
            return GsonUtils.fromJson(recentDportData, new TypeToken<List<String>>() {
            }.getType());
        }
        return new ArrayList<>();
    }

    public static int measureWidth(View view) {
        // The unspecified-mode constant passed as the spec places no width or height limit, so the
        // measured width is the view's own desired width; this overwrites any earlier measurement
        // until the next layout pass.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }


    /**
     * 判断字符串是否为Base64编码
     * 标准做法：4的倍数 + 只包含[A-Z a-z 0-9 + / =] + 可以成功解码
     * 不要去掉非法字符，因为这样会把非法输入悄悄变合法
     */
    public static boolean isBase64(String str) {
        if (str == null) {
            return false;
        }

        int len = str.length();
        // "abc" fails here, and "abcd" moves on to the character check.
        if (len % 4 != 0) {
            return false; // Base64长度必须是4的倍数
        }

        // 使用正则严格检查字符集
        if (!Pattern.matches("^[A-Za-z0-9+/=]*$", str)) {
            return false; // 含有非法字符
        }

        try {

            Base64.decode(str, Base64.DEFAULT);
            return true;
        } catch (IllegalArgumentException e) {
            return false; // 解码失败，说明不是合法Base64

        }
    }


    /**
     * 如果源字符串不为空返回源字符串，否则返回默认字符串替代
     */
    public static String valueOrDefault(String srcData, String defaultData) {
        // Null or empty source falls back to the default, and a null default becomes "", so this
        // never returns null.
        if (!StringUtils.isEmpty(srcData)) {
            return srcData;
        }

        if (defaultData == null) {
            return "";
        }
        return defaultData;

    }

    public static String nullToEmpty(String str) {
        // Whitespace-only strings are not empty to StringUtils.isEmpty and are returned as they
        // are.
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        return str;

    }

    public static String defaultIfBlank(String bodyTemp, String defaultVal) {
        // Unlike valueOrDefault this returns defaultVal as given, so it can return null.
        if (StringUtils.isEmpty(bodyTemp)) {
            return defaultVal;
        }
        return bodyTemp;
    }


    /***
     * 运动级别
     */
    public static String getSportLevelLabel(Context context, int position) {
        // A null context gives an empty label before any resource lookup.
        if (context == null) {
            return "";
        }
        int resId;
        // Positions 1–8 each select a fixed string resource; 0, negatives and anything above 8 use
        // the default resource.
        switch (position) {
            case 1:
                resId = 2131821727;
                break;
            case 2:
                resId = 2131821723;
                break;
            case 3:
                resId = 2131821725;
                break;
            case 4:
                resId = 2131821730;
                break;
            case 5:
                resId = 2131821728;
                break;
            case 6:
                resId = 2131821722;
                break;
            case 7:
                resId = 2131821724;
                break;
            case 8:
                resId = 2131821726;
                break;
            default:
                resId = 2131821729;    // 默认
                break;
        }
        return context.getResources().getString(resId);
    }


    public static String toHansLocale(String locale) {
        // Only the exact string "zh-CN" is rewritten; "zh-TW" or "zh-cn" pass through unchanged.
        if (locale.equals("zh-CN")) {
            return "zh-Hans"; // 将zh-CN转换为zh-Hans
        }
        return locale; // 其他情况直接返回
    }

    public static String getStringById(Context context, int resId) {
        // A null context gives an empty string instead of a lookup.
        if (context != null) {
            return context.getResources().getString(resId);
        }
        return "";
    }


    public static String getSportName(int motionType) {

        // Codes 0–83 replace this fallback label; any other code, including negatives, keeps it.
        // The names are returned as written, without any resource lookup or translateText.
        String deviceName = "未知运动类型";

        switch (motionType) {
            case 0:
                deviceName = "户外步行";
                break;
            case 1:
                deviceName = "户外跑步";
                break;
            case 2:
                deviceName = "室内步行";
                break;
            case 3:
                deviceName = "室内跑步";
                break;
            case 4:
                deviceName = "室内单车";
                break;
            case 5:
                deviceName = "户外骑行";
                break;
            case 6:
                deviceName = "泳池游泳";
                break;
            case 7:
                deviceName = "户外游泳";
                break;
            case 8:
                deviceName = "徒步";
                break;
            case 9:
                deviceName = "跳绳";
                break;
            case 10:
                deviceName = "自由训练";
                break;
            case 11:
                deviceName = "动感单车";
                break;
            case 12:
                deviceName = "椭圆机";
                break;

            case 13:
                deviceName = "划船机";
                break;
            case 14:
                deviceName = "HIIT";
                break;
            case 15:
                deviceName = "健身操";
                break;

            case 16:
                deviceName = "瑜伽";
                break;
            case 17:
                deviceName = "普拉提";
                break;
            case 18:
                deviceName = "越野跑";
                break;
            case 19:
                deviceName = "铁人三项";
                break;
            case 20:
                deviceName = "登山";
                break;
            case 21:
                deviceName = "钓鱼";
                break;
            case 22:
                deviceName = "轮滑";
                break;
            case 23:
                deviceName = "滑板";
                break;
            case 24:
                deviceName = "攀岩";
                break;

            case 25:
                deviceName = "跑酷";
                break;
            case 26:
                deviceName = "BMX";
                break;

            case 27:
                deviceName = "滑翔伞";
                break;
            case 28:
                deviceName = "滑雪";
                break;

            case 29:
                deviceName = "冰壶";
                break;

            case 30:
                deviceName = "冬季两项";
                break;
            case 31:
                deviceName = "跆拳道";
                break;

            case 32:
                deviceName = "自由搏击";
                break;

            case 33:
                deviceName = "空手道";
                break;
            case 34:
                deviceName = "击剑";
                break;
            case 35:
                deviceName = "搏击操";
                break;
            case 36:
                deviceName = "剑道";
                break;
            case 37:
                deviceName = "太极拳";
                break;
            case 38:
                deviceName = "综合格斗";
                break;
            case 39:
                deviceName = "肚皮舞";
                break;

            case 40:
                deviceName = "爵士舞";
                break;
            case 41:
                deviceName = "拉丁舞";
                break;
            case 42:
                deviceName = "芭蕾";
                break;

            case 43:
                deviceName = "街舞";
                break;

            case 44:
                deviceName = "广场舞";
                break;

            case 45:
                deviceName = "羽毛球";
                break;

            case 46:
                deviceName = "乒乓球";
                break;

            case 47:
                deviceName = "网球";
                break;

            case 48:
                deviceName = "台球";
                break;

            case 49:
                deviceName = "保龄球";
                break;

            case 50:
                deviceName = "排球";
                break;

            case 51:
                deviceName = "毽球";
                break;
            case 52:
                deviceName = "手球";
                break;
            case 53:
                deviceName = "棒球";
                break;

            case 54:
                deviceName = "垒球";
                break;
            case 55:
                deviceName = "橄榄球";
                break;

            case 56:
                deviceName = "沙滩足球";
                break;

            case 57:
                deviceName = "沙滩排球";
                break;

            case 58:
                deviceName = "曲棍球";
                break;

            case 59:
                deviceName = "壁球";
                break;

            case 60:
                deviceName = "水球";
                break;

            case 61:
                deviceName = "篮球";
                break;

            case 62:
                deviceName = "足球";
                break;
            case 63:
                deviceName = "马球";
                break;
            case 64:
                deviceName = "冰球";
                break;

            case 65:
                deviceName = "冲浪";
                break;

            case 66:
                deviceName = "漂流";
                break;

            case 67:
                deviceName = "龙舟";
                break;

            case 68:
                deviceName = "皮划艇";
                break;

            case 69:
                deviceName = "赛艇";
                break;

            case 70:
                deviceName = "摩托艇";
                break;

            case 71:
                deviceName = "呼啦圈";
                break;

            case 72:
                deviceName = "飞盘";
                break;

            case 73:
                deviceName = "飞镖";
                break;

            case 74:
                deviceName = "射箭";
                break;

            case 75:
                deviceName = "骑马";
                break;
            case 76:
                deviceName = "放风筝";
                break;

            case 77:
                deviceName = "拔河";
                break;

            case 78:
                deviceName = "秋千";
                break;

            case 79:
                deviceName = "爬楼";
                break;

            case 80:
                deviceName = "单杠";
                break;

            case 81:
                deviceName = "双杠";
                break;

            case 82:
                deviceName = "马术运动";
                break;

            case 83:
                deviceName = "举重";
                break;

            default:
                break;
        }

        return deviceName;

    }

    public static boolean isSpecialDeviceType(int deviceType) {
        // These three device-type codes are what isRelatedDevice excludes from related devices.
        return deviceType == 12 || deviceType == 1500 || deviceType == 1510;
    }

}
