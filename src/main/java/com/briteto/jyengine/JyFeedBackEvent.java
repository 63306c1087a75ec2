package com.briteto.jyengine;

/**
 * A notice from the cloud PC: 6 cursor icon, 4 gamepad rumble, 8 text input wanted, 11 open a
 * URL, 13 a window popped up.
 */
public class JyFeedBackEvent {

    public static class GamepadEvent {
        public int index;
        public int startDelay;
        public int duration;
        public int wLeftMotor;
        public int wRightMotor;
    }

    public static class FileData {
        public boolean isFile;
        public long lastModifiedTime;
        public long size;
        public String path;
        public String src_path;
    }

    public int eventID;
    public byte[] cursorIcon;
    public byte x_offset;
    public byte y_offset;
    public GamepadEvent gamepadEvent;
    public String url;
    public String winName;
    public String winPath;
}
