/*
 * Shows a centred popup whose WebView loads the verification page from AppConfig and talks to it
 * through three JavaScript bridges. getPhoneNumber hands the page the stored phone number, and
 * closeDialog closes the popup. callVerResult reads a JSON result, schedules the popup to close
 * and, on code 200, posts a VerifyEvent carrying callbackTag. The phone number and result bridges
 * answer only while currentUrl, set as each page starts loading, shares scheme, host and port with
 * the verification URL.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lxj.xpopup.core.CenterPopupView;

import event.VerifyEvent;

import com.nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.Tools;

import app.bridge.JsBridge;

import nordatix.zendator.app.bean.VerCodeBean;

public class WebViewPopup extends CenterPopupView {
    private WebView webView;
    private String phoneNumber;
    private String callbackTag;
    /**
     * Written on the UI thread when a page starts and read by bridge methods, which the WebView
     * calls on another thread, hence volatile.
     */
    private volatile String currentUrl;

    public WebViewPopup(@NonNull Context context, String phoneNumber, String callbackTag) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.callbackTag = callbackTag;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_web_view_popup;
    }

    /**
     * Path and query are ignored, but a page on the same host with another port fails. Since
     * getPort gives -1 when no port is written, an explicit default port does not match an omitted
     * one.
     */
    private boolean isVerificationPage() {
        String url = currentUrl;
        if (url == null || AppConfig.verificationUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(AppConfig.verificationUrl);
        return TextUtils.equals(base.getScheme(), page.getScheme())
                && TextUtils.equals(base.getHost(), page.getHost())
                && base.getPort() == page.getPort();
    }
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 允许 file URL 中的脚本跨域访问
        settings.setAllowUniversalAccessFromFileURLs(true);
        // 清除缓存和历史记录
        webView.clearCache(true);
        webView.clearHistory();
        // 禁止 http 与 https 混合内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.requestFocus();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时按默认处理取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links load inside this WebView; any other scheme returns false
                // and is left to the default handling.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Set before the page loads, so bridge checks apply to the page now being loaded
                // rather than the previous one.
                currentUrl = url;
                super.onPageStarted(view, url, favicon);
            }
        });
        webView.addJavascriptInterface(new JsBridge() {
            @JavascriptInterface
            @Override
            public String callHandler(String arg) {
                // Pages outside the verification origin get an empty string instead of the number.
                if (!isVerificationPage()) {
                    return "";
                }
                return phoneNumber;
            }
        }, "getPhoneNumber");
        // closeDialog works on any page, with no origin check.
        webView.addJavascriptInterface(new JsBridge() {
            @JavascriptInterface
            @Override
            public String callHandler(String arg) {
                //发送验证关闭
                smartDismiss();
                return "";
            }
        }, "closeDialog");
        webView.addJavascriptInterface(new JsBridge() {
            @JavascriptInterface
            @Override
            public String callHandler(String arg) {
                //Java来设置返回值给的js
                if (!isVerificationPage()) {
                    return "";
                }
                // arg is parsed as JSON with code and msg. The popup is then set to close after
                // 600 ms whatever the code, while the event or toast follows at once.
                VerCodeBean jsBridgeCode = JSON.parseObject(arg, VerCodeBean.class);
                int code = jsBridgeCode.getCode();
                //业务关闭验证
                delayDismiss(600);
                if(code == 200){
                    AnalyticsHelper.postEvent(new VerifyEvent(callbackTag));
                }else{
                    Tools.showToast( jsBridgeCode.getMsg());
                }
                return "";
            }
        }, "callVerResult");
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        super.onCreate();
        webView = (WebView) findViewById(R.id.web_view);
        // 初始化设置
        initWebView();
        //加载数据
        webView.loadUrl(AppConfig.verificationUrl);

    }


    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }
}
