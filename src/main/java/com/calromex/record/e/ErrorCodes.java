/*
 * Defines the integer results that the recorder returns from its calls or passes to its listener,
 * with zero for success and a negative value for each failure, and turns a failure code into a
 * short user-facing Chinese message through errorMessage.
 */
package com.calromex.record.e;

public class ErrorCodes {

    public static final int NO_ERROR = 0x0;
    /**
     * Every failure code is negative, so a result can be tested against NO_ERROR alone, as
     * ScreenRecorder does with each result it gets back.
     */
    public static final int ERROR_CAPTURE_FAILED = -0x100;
    public static final int ERROR_CAPTURE_DENIED = -0x101;
    public static final int ERROR_VIDEO_CAPTURE = -0x103;
    public static final int ERROR_AUDIO_CAPTURE = -0x104;
    public static final int ERROR_AUDIO_ENCODE = -0x105;
    public static final int ERROR_VIDEO_ENCODE = -0x106;
    public static final int ERROR_AUDIO_SOURCE = -0x107;
    public static final int ERROR_AUDIO_SINK = -0x108;
    /** 底层服务错误 */
    public static final int ERROR_LOW_LEVEL_SERVICE = -0x109;
    public static final int ERROR_RESERVED_A = -0x110;
    public static final int ERROR_RESERVED_B = -0x111;
    public static final int ERROR_RESERVED_C = -0x112;
    public static final int ERROR_RESERVED_D = -0x113;
    /** 无效输出路径 */
    public static final int ERROR_INVALID_PATH = -0x114;
    public static final int ERROR_MIXER_START = -0x115;
    public static final int ERROR_MIXER_STOP = -0x116;
    public static final int ERROR_MIXER_RELEASE = -0x117;
    public static final int ERROR_MIXER_WRITE = -0x118;
    /** 不支持录屏 */
    public static final int ERROR_UNSUPPORTED_SCREEN = -0x119;

    private static final String clientErrorMessage = "客户端异常";
    private static final String screenErrorMessage = "无法录制画面";
    private static final String audioErrorMessage  = "无法录制声音";
    private static final String lowLevelErrorMessage = "底层录屏服务异常";
    private static final String mixerErrorMessage = "混合器异常";
    private static final String pathErrorMessage = "视频输出路径无效";
    private static final String unsupportedScreenMessage = "当前设备不支持录屏";

    /**
     * Codes are grouped so that several share one message, which tells the user only the area of
     * the failure and not the exact code. NO_ERROR and any value not listed fall through the
     * switch and return null, so a caller that shows the text must handle null.
     */
    public static String errorMessage(int error) {
        switch (error) {
            case ERROR_CAPTURE_FAILED:
            case ERROR_CAPTURE_DENIED:
            case ERROR_VIDEO_CAPTURE:
                return screenErrorMessage;

            case ERROR_AUDIO_CAPTURE:
            case ERROR_AUDIO_ENCODE:
            case ERROR_VIDEO_ENCODE:
            case ERROR_AUDIO_SOURCE:
            case ERROR_AUDIO_SINK:
                return audioErrorMessage;

            case ERROR_LOW_LEVEL_SERVICE:
            case ERROR_RESERVED_A:
            case ERROR_RESERVED_B:
            case ERROR_RESERVED_C:
                return lowLevelErrorMessage;

            case ERROR_MIXER_START:
            case ERROR_MIXER_STOP:
            case ERROR_MIXER_RELEASE:
            case ERROR_MIXER_WRITE:
                return mixerErrorMessage;

            case ERROR_INVALID_PATH:
                return pathErrorMessage;
            case ERROR_UNSUPPORTED_SCREEN:
                return unsupportedScreenMessage;
            // ScreenRecorder reports this code when a call comes in the wrong state, so its
            // message is the one a user sees for a misordered call.
            case ERROR_RESERVED_D:
                return clientErrorMessage;
        }

        return null;
    }
}
