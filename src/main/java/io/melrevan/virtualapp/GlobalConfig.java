/*
 * Mutable static strings; both start empty and any code may reassign them.
 */
package io.melrevan.virtualapp;

/**
 * 全局配置: 视频分享的目标 (快手、抖音)。为空时分享按未安装处理。
 */
public class GlobalConfig {
    public static String DOUYIN_SHARE_TARGET = "";
    public static String KUAISHOU_SHARE_TARGET = "";
}
