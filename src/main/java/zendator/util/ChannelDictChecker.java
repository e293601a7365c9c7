/*
 * Decides whether the ai_show feature may open for the calling Activity. openAiShow first checks
 * that the context is a live Activity. When isChannelVerifyNeeded() returns false it runs onOpen
 * directly; otherwise it calls ConsumerApi.getShowAiDict under an AtomicBoolean guard and hands
 * the body to resolveChannelSwitch. The parser accepts a bare integer, a JSON array of dictionary
 * rows, or an object with a data array or with row fields at top level. It finds the row whose
 * dictLabel equals CHANNEL_DICT_LABEL and maps that row's dictValue against the app's version
 * code. Only a result of 1 runs onOpen; other results show a toast.
 */
package zendator.util;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import callback.ApiCallback;

/**
 * ai_show（图片形象开关）校验工具。
 * <p>
 * 需要校验时请求 {@code GET system/dict/data/type/ai_show}，按返回字典行的 dictValue
 * 与当前 versionCode 决定是否放行。
 * <p>
 * 日志规范：统一使用 logMessage / logAiShow 函数，输出 [ai_show_dict]。
 */
public final class ChannelDictChecker {

    /** 与字典 dictLabel 匹配的渠道标签 */
    private static final String CHANNEL_DICT_LABEL = "其他";

    /** 防连点：一笔请求尚未结束时的新点击忽略，避免重复请求 Toast */
    private static final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * 校验是否允许打开展示形象，放行后执行 {@code onOpen}。
     * <ul>
     *   <li>context 不是 Activity / 已 finishing：直接拦截并打印原因</li>
     *   <li>无需校验：直接执行 onOpen</li>
     *   <li>解析结果为 1：执行 onOpen</li>
     *   <li>其它结果 / 请求失败：Toast「暂未开放」</li>
     *   <li>上一笔请求未结束时的新点击：忽略（防连点）</li>
     * </ul>
     */
    public static void openAiShow(final Context context, final Runnable onOpen) {
        if (!(context instanceof Activity)) {
            logMessage("跳过: context 不是 Activity -> " + (context == null ? "null" : context.getClass().getName()));
            return;
        }
        final Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            logMessage("跳过: Activity.isFinishing=true " + activity.getClass().getSimpleName());
            return;
        }
        // isChannelVerifyNeeded() returns false, so onOpen runs here right after the Activity
        // checks, and the request path below is reached only if that method returns true.
        if (!isChannelVerifyNeeded()) {
            logMessage("渠道无需校验 ai_show，直接打开 AI channel=其他");
            onOpen.run();
            return;
        }
        // One request at a time: the flag is set here and cleared in both callbacks, so a click
        // during a pending request returns with no toast.
        if (!requesting.compareAndSet(false, true)) {
            logMessage("跳过: 上一笔 ai_show 请求尚未结束，本次点击忽略（防连点）");
            return;
        }
        String baseUrl = ConsumerApi.baseUrl;
        logMessage("发起 GET url="
                + (baseUrl == null ? "" : baseUrl)
                + "system/dict/data/type/ai_show"
                + " activity=" + activity.getClass().getSimpleName());
        ConsumerApi.getShowAiDict(new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultCode, String resultData) {
                super.onSuccess(requestCode, resultCode, resultData);
                // Cleared first, so a new click is accepted even if this Activity has finished in
                // the meantime.
                requesting.set(false);
                new StringBuilder().append("[ai_show接口返回] requestCode=").append(requestCode).append(" resultCode=").append(resultCode).append(" body=").append(resultData != null ? resultData : "null");
                int channelSwitch = resolveChannelSwitch(resultData);
                logAiShow("响应成功 channel=其他 解析parsed=" + channelSwitch + " versionCode=" + AppUtils.getAppVersionCode() + " (1=打开小贝AI 0=关闭 其它=暂未开放)");

                // The Activity may have finished while the request was out; then neither onOpen
                // nor the toast runs.
                if (activity.isFinishing()) {
                    logAiShow("Activity 已 finishing，不再执行打开/Toast");
                    return;
                }
                // Only 1 opens; 0 (version code match), -1 (unparsed or no matching row) and any
                // other integer all show the toast.
                if (channelSwitch == 1) {
                    onOpen.run();
                } else {
                    Tools.showToast("暂未开放");
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                super.onFailure(requestCode, errorMsg);
                requesting.set(false);
                logAiShow("响应失败 requestCode=" + requestCode + " errorMsg=" + errorMsg);
                if (!activity.isFinishing()) {
                    Tools.showToast("暂未开放");
                }
            }
        });
    }

    /** 当前 App 是否需要走 ai_show 请求校验；返回 false 时直接放行。 */
    private static boolean isChannelVerifyNeeded() {
        return false;
    }

    /**
     * switch 解析规则（返回值给 openAiShow 判断放行）：
     * <ul>
     *   <li>-1：返回体为空 / 解析失败 / 未匹配到渠道字典行</li>
     *   <li>0：dictValue 等于当前 versionCode → 关闭展示</li>
     *   <li>1：dictValue 为其它值 → 打开小贝AI</li>
     * </ul>
     * 兼容直传 int 的接口返回（如 {@code resultData="0"} 或 {@code "1"}）。
     */
    public static int resolveChannelSwitch(String resultData) {
        if (StringUtils.isEmpty(resultData)) {
            return -1;
        }
        String trimmed = resultData.trim();

        // 兼容直传 int
        int direct = parseIntValue(trimmed);
        // A body that is a plain integer is returned unchanged, so "1" opens and "0" or "7" does
        // not. A body of "-1" looks like a parse failure, falls through, and matches no JSON
        // branch, so it also ends as -1.
        if (direct != -1) {
            return direct;
        }

        if (StringUtils.isEmpty(CHANNEL_DICT_LABEL)) {
            logMessage("Constant.AI_SHOW_CHANNEL_DICT_LABEL 为空，无法匹配渠道");
            return -1;
        }
        try {
            // Parse errors are caught below and give -1; text that is neither an integer, an array
            // nor an object also gives -1.
            if (trimmed.startsWith("[")) {
                return matchChannelDict(JSON.parseArray(resultData), CHANNEL_DICT_LABEL);
            } else if (trimmed.startsWith("{")) {
                JSONObject root = JSON.parseObject(resultData);
                // An object with a non-empty data array is searched row by row; otherwise the
                // object itself is treated as a single row.
                JSONArray arr = root.getJSONArray("data");
                if (arr != null && !arr.isEmpty()) {
                    return matchChannelDict(arr, CHANNEL_DICT_LABEL);
                }
                return matchSingleDict(root, CHANNEL_DICT_LABEL);
            }
        } catch (Exception e) {
            logMessage("解析 resultData 异常: " + e.getMessage());
            LogUtils.e(e);
        }
        return -1;
    }

    /**
     * 查找 dictLabel 与渠道匹配的字典行，取其 dictValue 转为开关值。
     */
    private static int matchChannelDict(JSONArray list, String currentChannel) {
        if (list == null || list.isEmpty()) {
            return -1;
        }
        // Null rows are skipped, and the first row whose trimmed dictLabel matches wins; later
        // duplicates are ignored.
        for (int i = 0; i < list.size(); i++) {
            JSONObject item = list.getJSONObject(i);
            if (item == null) {
                continue;
            }
            String dictLabel = item.getString("dictLabel");
            if (dictLabel != null) {
                dictLabel = dictLabel.trim();
            }
            if (currentChannel.equals(dictLabel)) {
                int dictValue = readDictValue(item);
                int result = switchFor(dictValue);
                logMessage("匹配渠道 dictLabel=" + dictLabel + " dictValue=" + dictValue + " versionCode=" + AppUtils.getAppVersionCode() + " switch=" + result);
                return result;
            }
        }
        logMessage("未找到 dictLabel 与渠道一致的字典行 channel=" + currentChannel);
        return -1;
    }

    private static int matchSingleDict(JSONObject root, String currentChannel) {
        if (root == null) {
            return -1;
        }
        String dictLabel = root.getString("dictLabel");
        if (dictLabel != null) {
            dictLabel = dictLabel.trim();
        }
        // A top-level label that is missing or different gives -1.
        if (!currentChannel.equals(dictLabel)) {
            return -1;
        }
        return switchFor(readDictValue(root));
    }

    private static int readDictValue(JSONObject item) {
        if (item == null) {
            return -1;
        }
        // The value field is tried only when dictValue is missing or not an integer.
        int v = parseIntValue(item.get("dictValue"));
        if (v != -1) {
            return v;
        }
        return parseIntValue(item.get("value"));
    }

    /**
     * 将字典的 dictValue 转成放行标识：
     * <ul>
     *   <li>-1：未识别 → 拦截</li>
     *   <li>0：等于当前 versionCode → 关闭展示</li>
     *   <li>1：其它值 → 打开小贝AI（放行）</li>
     * </ul>
     */
    private static int switchFor(int dictValue) {
        if (dictValue == -1) {
            return -1;
        }

        // Equal to AppUtils.getAppVersionCode() blocks, any other integer opens: if AppUtils.getAppVersionCode() gives 42, dictValue 42 -> 0
        // and 41 -> 1.
        if (dictValue == AppUtils.getAppVersionCode()) {
            return 0;//命中表示拦截
        }
        return 1;//不命中开放
    }

    private static int parseIntValue(Object raw) {
        if (raw == null) {
            return -1;
        }
        // Numbers are truncated to int, e.g. 3.9 gives 3. Other objects go through String.valueOf,
        // trim and parseInt, and any failure gives -1, the same code the callers use for "not
        // found".
        if (raw instanceof Number) {
            return ((Number) raw).intValue();
        }
        String str = String.valueOf(raw).trim();
        if (StringUtils.isEmpty(str)) {
            return -1;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Package-private entry used for the response log lines; it forwards to logMessage.
     */
    static void logAiShow(String message) {
        logMessage(message);
    }

    private static void logMessage(String message) {
        new StringBuilder().append("[ai_show_dict] ").append(message);
    }
}
