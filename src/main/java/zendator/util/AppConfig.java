package zendator.util;

import com.blankj.utilcode.util.SPStaticUtils;

import env.BuildEnv;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Global, mutable app settings kept in static fields with no instance state. The page URL fields
 * stay null until initPageUrls runs.
 */
public class AppConfig {
    /**
     * The default is Chinese. The message maps below translate from Chinese text, so their keys
     * are the Chinese strings themselves.
     */
    public static String locale = "zh-CN";
    public static String liveIndexUrl;
    public static String dailyChartUrl;
    public static String adultBedChartUrl;
    public static String photoAlbumUrl;
    public static String playbackUrl;
    public static String videoUrl;
    public static String developmentReportUrl;
    public static String tipUrl;
    public static String verificationUrl;
    public static String sleepUrl;
    public static String errorLogUrl;
    public static String sleepColumnUrl;
    public static String sleepLineUrl;
    public static String trendLineUrl;
    public static final Map<String, String> englishMessages;

    static {
        // Keys must match the Chinese text exactly, including full-width punctuation such as the
        // comma, or the lookup finds nothing. Two keys can share one translation, as the two "no
        // report that day" entries do.
        Map<String, String> messages = new HashMap<>();
        // name
        messages.put("贝梦·人工智能婴儿床","Smart Crib ·Lunova");
        messages.put("贝护·人工智能照护系统","Monitor ·Stellar");
        messages.put("贝护·人工智能照护系统·Pro","BellfortPro");
        messages.put("智能床·舒·Comfy","Smart Bed ·Comfy");
        messages.put("智能床·悦·Bliss","Smart Bed ·Bliss");
        messages.put("智能床·曜·Antares","Smart Bed ·Antares");
        messages.put("智能床·隐·Hypnos","Smart Bed ·Hypnos");

        // Q: 新绑定设备日报暂未生成
        // A: Not generated yet, please check again tomorrow
        messages.put("新绑定设备日报暂未生成", "Not generated yet, please check again tomorrow");

        // Q: 宝宝一切安好
        // A: Baby is OK
        messages.put("宝宝一切安好", "Baby is OK");

        // Q: 当前有异常
        // A: Abnormal
        messages.put("当前有异常", "Abnormal");

        // Q: 宝宝不在床上
        // A: Out of bed
        messages.put("宝宝不在床上", "Out of bed");

        // Q: 宝宝哭闹中
        // A: Baby Crying
        messages.put("宝宝哭闹中", "Baby Crying");

        // Q: 未知
        // A: unknown
        messages.put("未知", "unknown");

        // Q: 请先进行登录哦
        // A: Please log in first
        messages.put("请先进行登录哦", "Please log in first");

        // Q: 设备已被绑定，不可重复绑定
        // A: The device has been bound
        messages.put("设备已被绑定，不可重复绑定", "The device has been bound");

        // Q: 设备不存在
        // A: Device does not exist
        messages.put("设备不存在", "Device does not exist");

        // Q: 暂无播放权限
        // A: No playback permission
        messages.put("暂无播放权限", "No playback permission");

        // Q: 手机号未注册
        // A: Mobile phone number is not registered
        messages.put("手机号未注册", "Mobile phone number is not registered");

        // Q: 全部权限
        // A: Full Permissions
        messages.put("全部权限", "Full Permissions");

        // Q: 部分权限
        // A: Partial Permissions
        messages.put("部分权限", "Partial Permissions");

        // Q: 当前操作过于频繁，请稍后再试
        // A: Too frequent.Try again later
        messages.put("当前操作过于频繁，请稍后再试", "Too frequent.Try again later");

        // Q: 用户已与本产品绑定，无需再次绑定
        // A: The user has already bound with this product, no need to bind again
        messages.put("用户已与本产品绑定，无需再次绑定", "The user has already bound with this product, no need to bind again");

        // Q: 当日无日报生成
        // A: No daily report generated on that day
        messages.put("当日无日报生成", "No daily report generated on that day");

        // Q: 当日无报告生成
        // A: No daily report generated on that day
        messages.put("当日无报告生成", "No daily report generated on that day");

        // Q: 该档案已绑定其他婴儿床，请解绑后再次绑定
        // A: This file has been bound to another crib. Please unbind it and bind it again.
        messages.put("该档案已绑定其他婴儿床，请解绑后再次绑定", "This file has been bound to another crib. Please unbind it and bind it again.");

        // Q: 验证码不正确
        // A: Incorrect verification code
        messages.put("验证码不正确", "Incorrect verification code");

        // Q: 短信验证码错误
        // A: SMS verification code error
        messages.put("短信验证码错误", "SMS verification code error");
        // The entries are copied and wrapped read-only, so a put on the published map throws
        // UnsupportedOperationException.
        englishMessages = Collections.unmodifiableMap(new HashMap<>(messages));
    }

    public static String h5BaseUrl = "https://h5.babycare.example/";
    public static String appVersion = "0.5.6";

    public static String pluginVersion = "0.7.0";
    public static String buildUrl(String path) {
        String baseUrl;
        if (BuildEnv.useCustomH5Url) {
            // This value is used as is, so it needs the trailing "/" too.
            baseUrl = BuildEnv.customH5Url;
        } else if (BuildEnv.isDev) {
            baseUrl = "https://devh5.babycare.example/";
        } else if (BuildEnv.isPre) {
            baseUrl = "https://preh5.babycare.example/";
        } else {
            baseUrl = h5BaseUrl;
        }
        return baseUrl + path;
    }

    /**
     * Snapshots every page URL from the current BuildEnv flags and h5BaseUrl. Call it after those
     * are set, and again if they change, since the fields don't follow later updates.
     */
    public static void initPageUrls() {
        liveIndexUrl = buildUrl("live/index");
        dailyChartUrl = buildUrl("chart/daily/index");
        adultBedChartUrl = buildUrl("chart/daily/adult-bed");
        photoAlbumUrl = buildUrl("live/photoalbum");
        playbackUrl = buildUrl("live/playback");
        videoUrl = buildUrl("live/video");
        developmentReportUrl = buildUrl("report/development");
        tipUrl = buildUrl("live/tip");
        verificationUrl = buildUrl("support/verification");
        sleepUrl = buildUrl("support/sleep");
        errorLogUrl = buildUrl("support/errorLog");
        sleepColumnUrl = buildUrl("support/sleepColumn");
        sleepLineUrl = buildUrl("support/sleepLine");
        trendLineUrl = buildUrl("support/trendLine");
    }
    public static String humanH5Url = "https://assistant.babycare.example/h5/1a06dc0c020ec93376cf5dfecbd813e8/html/h5-human.html";

    public static final Map<String, String> arabicMessages;

    static {
        // Keyed the same way as englishMessages. Insertion order doesn't matter because both are
        // hash maps.
        Map<String, String> messages = new HashMap<>();
        // name
        messages.put("贝梦·人工智能婴儿床","سرير ذكي · لونوفا");
        messages.put("贝护·人工智能照护系统","مراقب · ممتاز");
        messages.put("智能床·舒·Comfy","سرير ذكي · مريح");
        messages.put("智能床·悦·Bliss","سرير ذكي · النعيم");
        messages.put("智能床·曜·Antares","سرير ذكي · أنتاريس");
        messages.put("智能床·隐·Hypnos","السرير الذكي ·الهيبنوس");

        // Q: 新绑定设备日报暂未生成
        // A: Not generated yet, please check again tomorrow
        messages.put("新绑定设备日报暂未生成", "جهاز جديد ملزم يوميا لم تولد بعد ، يرجى مراجعة يوميا غدا");

        // Q: 宝宝一切安好
        // A: Baby is OK
        messages.put("宝宝一切安好", "الطفل بخير");

        // Q: 当前有异常
        // A: Abnormal
        messages.put("当前有异常", "غير طبيعي");

        // Q: 宝宝不在床上
        // A: Out of bed
        messages.put("宝宝不在床上", "خارج السرير");

        // Q: 宝宝哭闹中
        // A: Baby Crying
        messages.put("宝宝哭闹中", "بكاء الطفل");

        // Q: 未知
        // A: unknown
        messages.put("未知", "مجهول");

        // Q: 请先进行登录哦
        // A: Please log in first
        messages.put("请先进行登录哦", "الرجاء تسجيل الدخول أولا");

        // Q: 设备已被绑定，不可重复绑定
        // A: The device has been bound
        messages.put("设备已被绑定，不可重复绑定", "تم ربط الجهاز");

        // Q: 设备不存在
        // A: Device does not exist
        messages.put("设备不存在", "الجهاز غير موجود");

        // Q: 暂无播放权限
        // A: No playback permission
        messages.put("暂无播放权限", "لا يوجد إذن تشغيل");

        // Q: 手机号未注册
        // A: Mobile phone number is not registered
        messages.put("手机号未注册", "رقم الهاتف المحمول غير مسجل");

        // Q: 全部权限
        // A: Full Permissions
        messages.put("全部权限", "أذونات كاملة");

        // Q: 部分权限
        // A: Partial Permissions
        messages.put("部分权限", "أذونات جزئية");

        // Q: 当前操作过于频繁，请稍后再试
        // A: Too frequent.Try again later
        messages.put("当前操作过于频繁，请稍后再试", "متكرر جدا. حاول مرة أخرى لاحقا");

        // Q: 用户已与本产品绑定，无需再次绑定
        // A: The user has already bound with this product, no need to bind again
        messages.put("用户已与本产品绑定，无需再次绑定", "لقد التزم المستخدم بالفعل بهذا المنتج ، ولا حاجة للربط مرة أخرى");

        // Q: 当日无日报生成
        // A: No daily report generated on that day
        messages.put("当日无日报生成", "لم يتم إنشاء تقرير يومي في ذلك اليوم");

        // Q: 当日无报告生成
        // A: No daily report generated on that day
        messages.put("当日无报告生成", "لم يتم إنشاء تقرير يومي في ذلك اليوم");

        // Q: 该档案已绑定其他婴儿床，请解绑后再次绑定
        // A: This file has been bound to another crib. Please unbind it and bind it again.
        messages.put("该档案已绑定其他婴儿床，请解绑后再次绑定", "هذا الملف قد ربط سرير آخر ، يرجى فك الارتباط ثم ربط مرة أخرى");

        // Q: 短信验证码错误
        // A: SMS verification code error
        messages.put("短信验证码错误", "خطأ في رمز التحقق عبر الرسائل القصيرة");

        // Q: 验证码不正确
        // A: Incorrect verification code
        messages.put("验证码不正确", "رمز التحقق غير صالح");
        arabicMessages = Collections.unmodifiableMap(new HashMap<>(messages));
    }

    /**
     * Arrays.asList gives fixed-size lists: add or remove throws, but set would still change an
     * element despite final. Codes compare by equals, so "YYB" and "YYB3" are distinct entries.
     */
    public static final List<String> bedModelCodes = Arrays.asList("YYB", "YKC", "YBB", "YYC2");
    public static final List<String> monitorModelCodes = Arrays.asList("YQH1", "YQH2", "YQH3", "YQH4", "YQH5","YAR1");
    public static final List<String> smartBedModelCodes = Arrays.asList("YYB3", "YYB5", "YYB8", "YYC3", "YYC5");
    public static final List<String> cribModelCodes = Arrays.asList("YZB", "YZB2", "YZB3");
    /**
     * YAR1 is also in monitorModelCodes, so these lists overlap and are not exclusive categories.
     */
    public static final List<String> singleModelCodes = Arrays.asList("YAR1");
    /**
     * This is its own list, not the union of the lists above: the bed and crib codes and some
     * smart-bed codes are absent.
     */
    public static final List<String> allModelCodes = Arrays.asList("YQH1", "YQH2", "YQH3", "YQH4", "YQH5", "YAR1", "YYB5", "YYB8", "YYC5");

    /** Server environment picked in AboutAct: 0 生产, 1 测试, 2 预生产. */
    public static int serverEnv;
    public static boolean isDebug;
    public static boolean isTest;
    /** When set, every API request goes to customUrl (it must end with "/"). */
    public static boolean useCustomUrl;
    public static String customUrl;
    /** The realtime speech service that RealtimeTtsSpeaker speaks the AI chat's replies through. */
    public static String ttsUrl = "wss://dashscope.aliyuncs.com/api-ws/v1/realtime?model=qwen3-tts-flash-realtime";
    /** B-side (institution) login mode and its account, set after a "b_login" SMS login. */
    public static boolean loggedIn;
    public static String accountName = "";
    public static String accountToken = "";
    public static boolean bLoginValue = true;
    public static boolean isBScanMode;
    public static boolean simpleMode;
    public static boolean testMode;
    /** Firmware below these versions has no music info to show. */
    public static final String LEGACY_SOFT_VERSION = "1.0.0";
    public static final String EARLY_SOFT_VERSION = "1.0.0";

    public static String getDefaultUrl() {
        if (serverEnv == 1) {
            return "https://devapi.babycare.example/api/";
        } else if (serverEnv == 2) {
            return "https://preapi.babycare.example/api/";
        }
        return "https://api.babycare.example/api/";
    }

    public static void putInt(String key, int value) {
        SPStaticUtils.put(key, value);
        if ("KEY_SERVER_ENV".equals(key)) {
            serverEnv = value;
            isTest = value == 1;
            BuildEnv.isDev = value == 1;
            BuildEnv.isPre = value == 2;
        }
    }
}
