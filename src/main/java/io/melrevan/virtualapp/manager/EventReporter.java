/*
 * Reports that a pay-guide popup was shown, sending the type as a string under one fixed event
 * name; report is just another name for postEvent.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 引导付费弹窗的展示统计 (type: 1 推荐套餐, 3 活动礼包), 经 utils.EventReporter 上报。
 */
public class EventReporter {
    private static final String EVENT_GUIDE_PAY = "bz_guide_pay_show";

    public static void postEvent(Context context, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        io.melrevan.virtualapp.utils.EventReporter.onEvent(EVENT_GUIDE_PAY, map);
    }

    public static void report(Context context, int type) {
        postEvent(context, type);
    }
}
