/*
 * Two JSON helpers that log parse failures and return an empty or null result instead of throwing.
 */
package com.bz.bzcloudlibrary.HttpUtils;

import android.text.TextUtils;

import com.bz.bzcloudlibrary.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {
    private JsonUtils(){}

    /**
     * Only top-level keys present in json are copied, each value trimmed via toString, so a nested
     * object comes back as its JSON text; unparsable json yields an empty map.
     */
    public static Map<String, String> parseJsonFields(String json, String[] strings) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject root = new JSONObject(json);
            for (String keyStr :strings) {
                if (root.has(keyStr)) {
                    result.put(keyStr, root.get(keyStr).toString().trim());
                }
            }
        } catch (Exception e) {
            Logger.error("","解析失败："+e.getMessage());
        }
        return result;
    }

    /**
     * Returns null for null or empty input or when Gson throws, so callers must null-check; a new
     * Gson is created on every call.
     */
    public static <T> T fromJson(String retJson, Type type) {
        Gson gson =  new Gson();
        try {
            if(!TextUtils.isEmpty(retJson)) {
                return gson.fromJson(retJson, type);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.error("","解析失败:"+e.getMessage());
        }
        return null;
    }
}
