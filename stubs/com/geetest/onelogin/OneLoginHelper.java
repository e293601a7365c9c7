// Stand-in for Geetest OneLogin (com.geetest.onelogin) OneLoginHelper. One-tap sign-in is a service that is not
// rebuilt: no number is ever pre-fetched, and requestToken answers that the service is not available.
package com.geetest.onelogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private boolean protocolChecked;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /**
     * setLogEnable, init, setRequestTimeout and register all ignore their arguments and only
     * return this, whereas the SDK sets itself up from them.
     */
    public OneLoginHelper setLogEnable(boolean enable) {
        return this;
    }

    public OneLoginHelper init(Context context, String appId) {
        return this;
    }

    public OneLoginHelper setRequestTimeout(int preGetTokenTimeout, int requestTokenTimeout) {
        return this;
    }

    public OneLoginHelper register(String appId) {
        return this;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String id, AuthRegisterViewConfig config) {
        registerViews.put(id, config);
        return this;
    }

    public void setProtocolCheckState(boolean checked) {
        protocolChecked = checked;
    }

    public boolean isPrivacyChecked() {
        return protocolChecked;
    }

    public void requestToken(OneLoginThemeConfig config, final AbstractOneLoginListener listener) {
        final JSONObject result = new JSONObject();
        try {
            result.put("status", 500);
            result.put("errorCode", "-20200");
            result.put("msg", "one-tap login is not available");
        } catch (JSONException ignored) {
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(result));
    }

    public void dismissAuthActivity() {
        registerViews.clear();
    }
}
