/*
 * Second IP lookup stage. On success it loads the weather through the parent's adapter and holder,
 * and on failure it starts the third stage.
 */
package nordatix.zendator.app.adapter;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import zendator.util.ConsumerApi;

import callback.ApiCallback;

class WeatherIpFallbackCallback extends ApiCallback {
    final WeatherIpCallback parent;

    @Override
    public void onSuccess(int code, int status, String data) {
        super.onSuccess(code, status, data);
        Map map = JSON.parseObject(data, Map.class);
        String ip = String.valueOf(map.get("ip"));
        parent.adapter.loadCityWeather(ip, parent.holder);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Passing this object in lets the third stage reach the adapter and holder through its
        // parent.
        ConsumerApi.getWeatherIp3(new WeatherIp3Callback(this));
    }

    WeatherIpFallbackCallback(WeatherIpCallback weatherIpCallback) {
        super();
        parent = weatherIpCallback;
    }
}
