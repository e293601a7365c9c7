/*
 * Aliyun push message service in which only notification taps do any work. It parses the tap's
 * extra JSON into a PushInfoBean, turns its msgType string into a route number, and opens a screen
 * for that route: the main tab, a device chart web page or a device report, or a vaccine schedule.
 * Any parse or routing error is swallowed, and the tap then does nothing.
 */
package nordatix.zendator.app.service;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.util.Map;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.archives.VaccineScheduleAct;
import nordatix.zendator.app.bean.PushInfoBean;
import nordatix.zendator.app.device.DeviceRepAct;
import zendator.util.AppConfig;
import zendator.util.Tools;

/**
 * Every callback except onNotificationOpened has an empty body, so incoming messages, in-app
 * receipts and removals are ignored.
 */
public class AliPushComSetvice extends AliyunMessageIntentService {
    @Override
    protected void onMessage(Context context, CPushMessage message) {
    }

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        LogUtils.i("37->额外参数===title:" + title + "summary:" + summary + "extraMap" + extraMap);
        // Any exception from parsing, a missing field, or starting a screen is caught by the empty
        // catch below, and the tap then opens nothing.
        try {
            // extraMap is a JSON object whose "extras" field holds a second JSON string with the
            // push details.
            JSONObject dataObj = JSON.parseObject(extraMap);
            PushInfoBean pushInfoBean = JSON.parseObject(dataObj.getString("extras"), PushInfoBean.class);
            // No bean from "extras" means there is no route, so nothing is opened.
            if (ObjectUtils.isEmpty(pushInfoBean)) {
                return;
            }
            String msgType = pushInfoBean.getMsgType();
            // The bean's deviceCode is passed first and the top-level "deviceCode" value second,
            // so the outer value is available when the nested one is missing.
            String deviceCode = Tools.valueOrDefault(pushInfoBean.getDeviceCode(), dataObj.getString("deviceCode"));
            String fileId = pushInfoBean.getFileId();
            String belongType = pushInfoBean.getBelongType();
            LogUtils.i("37->额外参数===msgType:" + msgType);
            // -1 marks unknown types and falls to the default case. A null msgType makes the
            // string switch throw NullPointerException, which the outer catch absorbs.
            int msgTypeInt = -1;
            switch (msgType) {
                case "1":
                    msgTypeInt = 1;
                    break;
                case "2":
                    msgTypeInt = 2;
                    break;
                case "3":
                    msgTypeInt = 3;
                    break;
                case "4":
                    msgTypeInt = 4;
                    break;
                // Type "5" is mapped to 0, which shares the home route with type "1".
                case "5":
                    msgTypeInt = 0;
                    break;
            }
            switch (msgTypeInt) {
                case 0:
                case 1://首页
                    MainTabActivity.startFromPush(context, deviceCode);
                    break;
                case 2:
                    // Device codes containing any entry of AppConfig.allModelCodes open a web
                    // chart. The URL is built as adultBedChartUrl + "?auth=<stored
                    // token>&deviceCode=<code>&fileId=<id>&chargeDate=&language=<locale>", with
                    // chargeDate left empty.
                    if (Tools.containsAnyKeyword(AppConfig.allModelCodes, deviceCode)) {
                        ActivityUtils.startActivity(WebActivity.newIntentWithDevice(context, "", AppConfig.adultBedChartUrl + "?auth=" + SPStaticUtils.getString("token_key") + "&deviceCode=" + deviceCode + "&fileId=" + fileId + "&chargeDate=&language=" + Tools.toHansLocale(AppConfig.locale), deviceCode));
                    } else {
                        // Below Android O this branch opens nothing for devices that do not match
                        // the model codes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DeviceRepAct.start(context, fileId, deviceCode, belongType);
                        }
                    }
                    break;
                // Type 3 is recognised but has no action.
                case 3:
                    break;
                case 4:
                    // Vaccine schedule screen, opened with only the file id.
                    VaccineScheduleAct.start(context,fileId);
                    break;
                default:
                    break;
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    protected void onNotificationClickedWithNoAction(
            Context context, String title, String summary, String extraMap) {
    }

    @Override
    protected void onNotificationReceivedInApp(
            Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
