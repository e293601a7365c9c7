package zendator.util;

import aa.c_2;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计：仅在 {@link Tools#isAnalyticsEnabled()} 为 true 时上报。
 */
public class AnalyticsHelper {
    /**
     * Tools.isAnalyticsEnabled() is checked on every call, so a change applies to later events and
     * page calls.
     */
    public static void trackEvent(Context context, String eventId, Map<String, Object> param) {
        if (Tools.isAnalyticsEnabled()) {
            MobclickAgent.onEventObject(context, eventId, param);
        }
    }

    public static void onPageEnd(String page) {
        if (Tools.isAnalyticsEnabled()) {
            MobclickAgent.onPageEnd(page);
        }
    }

    public static void onPageStart(String page) {
        if (Tools.isAnalyticsEnabled()) {
            MobclickAgent.onPageStart(page);
        }
    }

    /**
     * 注册订阅者（如 Activity）；已注册则跳过。
     */
    public static void registerSubscriber(Object subscriber) {
        if (!c_2.c().j(subscriber)) {
            c_2.c().p(subscriber);
        }
    }

    /**
     * 取消订阅者注册，可在 onDestroy 中调用。
     */
    public static void unregisterSubscriber(Object subscriber) {
        c_2.c().l(subscriber);
    }

    /**
     * 发布事件。
     */
    public static void postEvent(Object event) {
        c_2.c().r(event);
    }
}
