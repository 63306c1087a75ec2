package com.melrevan.base.okhttp;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * Parses json into the given type; null when the text is empty or does not fit the type.
     */
    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Top-level fields of a JSON object by name: objects and arrays as their JSON text, other
     * values as strings. Names that are absent, or text that is no JSON object, give no entry.
     */
    public static Map<String, String> getNodes(String json, String[] nodes) {
        Map<String, String> result = new HashMap<>();
        try {
            JSONObject root = new JSONObject(json);
            for (String node : nodes) {
                if (node != null && root.has(node)) {
                    result.put(node, root.get(node).toString().trim());
                }
            }
        } catch (Exception e) {
            // not a JSON object: no nodes
        }
        return result;
    }

    public static Map<String, String> extractFields(String json, String[] fields) {
        return getNodes(json, fields);
    }
}
