package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * 云游戏中打开会员权益详情页, index 为要显示的权益页。
 */
public class CloudGamePageHelper {
    private static final String VIP_POWER_DETAIL = "io.melrevan.virtualapp.ui.cloud.CloudVipPowerDetailActivity";

    public static void open(Activity activity, int index) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, VIP_POWER_DETAIL);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }
}
