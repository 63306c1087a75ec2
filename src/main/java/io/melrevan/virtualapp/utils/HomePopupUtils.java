package io.melrevan.virtualapp.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import io.melrevan.virtualapp.bean.event.MainHomeActiveBean;
import io.melrevan.virtualapp.manager.HomeActiveManager;

/**
 * 首页弹窗: 有首页中心活动时按其频率显示活动弹窗。
 */
public class HomePopupUtils {

    public static void show(Context context) {
        if (!(context instanceof AppCompatActivity)) {
            return;
        }
        MainHomeActiveBean activeBean = HomeActiveManager.getInstance().getActiveBean();
        if (activeBean != null && activeBean.getCenterActivity() != null) {
            HomeActiveManager.getInstance().showActiveDialog((AppCompatActivity) context, activeBean.getCenterActivity());
        }
    }
}
