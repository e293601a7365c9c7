/*
 * Third and last IP lookup for the weather card. On success it passes the ip to loadCityWeather,
 * and on failure it removes the card, which ends the chain.
 */
package nordatix.zendator.app.adapter;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import callback.ApiCallback;

class WeatherIp3Callback extends ApiCallback {
    /**
     * It reaches the adapter and holder through fallback.parent, the first-stage callback.
     */
    final WeatherIpFallbackCallback fallback;

    @Override
    public void onSuccess(int code, int status, String data) {
        super.onSuccess(code, status, data);
        Map map = JSON.parseObject(data, Map.class);
        String ip = String.valueOf(map.get("ip"));
        fallback.parent.adapter.loadCityWeather(ip, fallback.parent.holder);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        fallback.parent.adapter.removeItem(fallback.parent.holder);
    }

    WeatherIp3Callback(WeatherIpFallbackCallback weatherIpFallbackCallback) {
        super();
        fallback = weatherIpFallbackCallback;
    }
}
