package nordatix.zendator.application;

import android.app.Application;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import zendator.util.AppConfig;
import zendator.util.ConsumerApi;

/**
 * The app's process-wide state: the utilities are set up and the page and API addresses computed
 * before any screen starts.
 */
public class DemoApplication extends Application {
    public static IWXAPI wxApi;
    private static DemoApplication instance;

    public static DemoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppConfig.putInt("KEY_SERVER_ENV", SPStaticUtils.getInt("KEY_SERVER_ENV", 0));
        if (SPStaticUtils.getBoolean("b_login") && !StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            // An institution login is kept across restarts: its mode and servers come back.
            AppConfig.loggedIn = true;
            AppConfig.useCustomUrl = true;
            AppConfig.customUrl = SPStaticUtils.getString("b_url_server_address");
            AppConfig.h5BaseUrl = SPStaticUtils.getString("b_h5_url_address");
        }
        AppConfig.initPageUrls();
        ConsumerApi.initUrls();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    }
}
