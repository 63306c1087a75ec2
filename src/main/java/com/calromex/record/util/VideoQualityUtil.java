/*
 * Picks recording sizes and bitrates from four quality levels and the device screen size read
 * through ScreenUtils. Screen sizes are first normalised to a long side and a short side, then
 * ordered by the vertical flag, with the short side first when vertical. isLegacyDevice is a
 * separate exact-match check of Build.MODEL.
 */
package com.calromex.record.util;

import android.content.Context;
import android.os.Build;
import android.util.Pair;

import com.blankj.utilcode.util.ScreenUtils;
import com.calromex.record.model.FrameSize;

public class VideoQualityUtil {

    public static enum Quality {
        LD,
        SD,
        HD,
        FHD
    }

    private static final int HEIGHT_LD = 360;
    private static final int HEIGHT_SD = 480;
    private static final int HEIGHT_HD = 540;
    private static final int HEIGHT_FHD = 720;

    private static final int BITRATE_LD = 800 * 1000;
    private static final int BITRATE_SD = 1500 * 1000;
    private static final int BITRATE_HD = 2500 * 1000;
    private static final int BITRATE_FHD = 4500 * 1000;

    /**
     * 屏幕尺寸(分辨率)，按横竖屏返回
     */
    public static FrameSize getScreenSize(Context context, boolean vertical) {
        int screenW = ScreenUtils.getScreenWidth();
        int screenH = ScreenUtils.getScreenHeight();
        // 屏幕尺寸 都是相对于横屏的值
        if (screenW < screenH) {
            // 宽度小于高度的 都交换下
            int temp = screenW;
            screenW = screenH;
            screenH = temp;
        }
        // Example: a 1080x2340 screen becomes 2340 by 1080 after the swap, so vertical returns
        // 1080x2340 and landscape returns 2340x1080.
        if (vertical) {// 竖屏宽度和高度都对调下
            return new FrameSize(screenH, screenW);
        } else {// 横屏
            return new FrameSize(screenW, screenH);
        }
    }

    /**
     * 获取编码码率
     */
    public static int getBitrate(Quality quality) {
        // 默认 SD
        int rs = BITRATE_SD;
        // SD has no case because the default already holds its value; for example, HD yields
        // 2500000.
        switch (quality) {
            case LD:
                rs = BITRATE_LD;
                break;
            case HD:
                rs = BITRATE_HD;
                break;
            case FHD:
                rs = BITRATE_FHD;
                break;
        }

        return rs;
    }

    /**
     * 获取视频分辨率
     */
    public static FrameSize getVideoSize(Context context, Quality quality, boolean vertical) {
        Pair<Integer, Integer> size = new Pair<>(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        int width, height;
        // After this branch width is the short side and height the long side, whatever the screen
        // orientation.
        if (size.first >= size.second) {
            width = size.second;
            height = size.first;
        } else {
            width = size.first;
            height = size.second;
        }
        // 默认 SD，短边 480
        int standardL = HEIGHT_SD;
        switch (quality) {
            case LD:
                standardL = HEIGHT_LD;
                break;
            case HD:
                standardL = HEIGHT_HD;
                break;
            case FHD:
                standardL = HEIGHT_FHD;
                break;
        }
        //按屏幕比例计算长边，并保证为偶数
        int scale = (int) Math.floor(standardL * height / width);
        if (scale % 2 != 0) {
            scale++;
        }
        //屏幕短边不小于目标短边时才使用目标尺寸
        if (standardL <= width) {
            height = scale;
            width = standardL;
        }
        //竖屏 短边在前
        if (vertical) {
            return new FrameSize(width, height);
        }

        return new FrameSize(height, width);
    }

    // 是否为列表中的机型
    public static boolean isLegacyDevice() {
        // The model string is compared exactly and case-sensitively against the listed names.
        switch (Build.MODEL) {
            case "KING 7":
            case "Lenovo A360t":
            case "Lenovo A808t":
            case "vivo X6D":
            case "Lenovo A3800-d":
            case "HUAWEI Y518-T00":
            case "BF-T16":
            case "Lenovo A889":
            case "Lenovo S650":
            case "R827T":
            case "Coolpad 8017-T00":
            case "HUAWEI Y511-T00":
            case "SM-T311":
                return true;
            default:
                return false;
        }
    }
}
