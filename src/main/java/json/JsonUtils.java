package json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Thin wrapper over fastjson for the response bodies.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static JSONArray parseArray(String json) {
        return JSON.parseArray(json);
    }
}
