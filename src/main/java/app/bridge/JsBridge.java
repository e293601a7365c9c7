package app.bridge;

import android.webkit.JavascriptInterface;

/**
 * JavaScript 桥接接口
 */
public interface JsBridge {

    /**
     * 调用原生方法
     */
    @JavascriptInterface
    String callHandler(String methodContent);
}
