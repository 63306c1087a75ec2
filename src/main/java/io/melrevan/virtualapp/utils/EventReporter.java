/*
 * Sends analytics events to Umeng's MobclickAgent, always with the application from AppContext2.
 * The named wrappers each fix one event id and pass the caller's attribute map through.
 */
package io.melrevan.virtualapp.utils;

import com.umeng.analytics.MobclickAgent;

import io.melrevan.virtualapp.AppContext2;

import java.util.Map;

public class EventReporter {
    public static void onEvent(String pageId, Map<String, String> map) {
        // A null or empty map uses the overload without attributes, so callers may pass null.
        if (map == null || map.isEmpty()) {
            MobclickAgent.onEvent(AppContext2.getApplication(), pageId);
        } else {
            MobclickAgent.onEvent(AppContext2.getApplication(), pageId, map);
        }
    }


    public static void onNewGameEvent(Map<String, String> map) {
        onEvent("bz_main_home_new_game", map);
    }

    public static void onDiscountEvent(Map<String, String> map) {
        onEvent("bz_main_home_discount", map);
    }

    public static void onQqGameEvent(Map<String, String> map) {
        onEvent("bz_main_home_qq_game", map);
    }

    public static void onCloudGameEvent(Map<String, String> map) {
        onEvent("bz_main_home_cloud_game", map);
    }

    public static void onSearchWordEvent(Map<String, String> map) {
        onEvent("bz_search_word_event", map);
    }

}
