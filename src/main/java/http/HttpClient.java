package http;

import java.util.Map;

import callback.ApiCallback;
import listener.ResponseListener;
import network.HttpManager;

/**
 * Posts a parameter map as JSON through the app's HttpManager and hands the listener the raw body,
 * or the transport error, for the caller to parse.
 */
public class HttpClient {
    private static HttpClient instance;

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void request(Map<String, Object> params, String url, int requestCode, ResponseListener listener) {
        HttpManager.getInstance().post(params, url, true, requestCode, new ApiCallback() {
            @Override
            public void onRawResult(int code, String result, Exception e) {
                listener.onDone(code, result, e);
            }
        });
    }
}
