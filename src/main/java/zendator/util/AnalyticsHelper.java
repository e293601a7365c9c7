/*
 * Gates Umeng MobclickAgent event and page calls on Tools.isAgreementAccepted(), and wraps the
 * default EventBus for registering, unregistering and posting. The two groups share no state.
 */
package zendator.util;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计：仅在用户同意协议（{@link Tools#isAgreementAccepted()}）后上报。
 */
public class AnalyticsHelper {
    /**
     * Tools.isAgreementAccepted() is checked on every call, so a change applies to later events and
     * page calls.
     */
    public static void trackEvent(Context context, String eventId, Map<String, Object> param) {
        if (Tools.isAgreementAccepted()) {
            MobclickAgent.onEventObject(context, eventId, param);
        }
    }

    public static void onPageEnd(String page) {
        // Page start and page end are checked on their own, so if acceptance changes between them
        // only one call of the pair is reported.
        if (Tools.isAgreementAccepted()) {
            MobclickAgent.onPageEnd(page);
        }
    }

    public static void onPageStart(String page) {
        if (Tools.isAgreementAccepted()) {
            MobclickAgent.onPageStart(page);
        }
    }

    /**
     * 注册订阅者（如 Activity）；已注册则跳过。
     */
    public static void registerSubscriber(Object subscriber) {
        // EventBus rejects a second registration of the same subscriber, so this check lets
        // callers call the method repeatedly.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * 取消订阅者注册，可在 onDestroy 中调用。
     */
    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发布事件。
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
