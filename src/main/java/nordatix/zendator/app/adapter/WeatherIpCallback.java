/*
 * First of three IP lookups for the weather card. A returned ip goes to loadCityWeather, and a
 * failure starts the getWeatherIp2 stage, which keeps this object as its parent.
 */
package nordatix.zendator.app.adapter;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Map;

import zendator.util.ConsumerApi;

import callback.ApiCallback;

class WeatherIpCallback extends ApiCallback {
    final RepHomeAdapter adapter;
    final BaseViewHolder holder;

    @Override
    public void onSuccess(int code, int status, String data) {
        super.onSuccess(code, status, data);
        Map map = JSON.parseObject(data, Map.class);
        // String.valueOf turns a missing ip key into the text "null", and that text is what
        // reaches loadCityWeather.
        String ip = String.valueOf(map.get("ip"));
        adapter.loadCityWeather(ip, holder);
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        ConsumerApi.getWeatherIp2(new WeatherIpFallbackCallback(this));
    }

    WeatherIpCallback(RepHomeAdapter repHomeAdapter, BaseViewHolder baseViewHolder) {
        super();
        adapter = repHomeAdapter;
        holder = baseViewHolder;
    }
}
