package com.briteto.jyengine.input;

/**
 * Mouse state: position as a fraction of the video area, relative offsets, buttons and one wheel
 * step. Packet (12 bytes): buttons at 4, x and y as 0..65535 at 5 and 7, offsets at 9 and 10,
 * wheel at 11 (RtcClient clears byte 11 on resends so a step is not repeated).
 */
public class tMouse extends InputBase {
    public static final byte BUTTON_LEFT = 0x01;
    public static final byte BUTTON_RIGHT = 0x02;
    public static final byte BUTTON_MIDDLE = 0x04;
    public static final byte BUTTON_WHEEL_UP = 0x08;
    public static final byte BUTTON_WHEEL_DOWN = 0x10;

    public float xPercent;
    public float yPercent;
    public byte xOffeset;
    public byte yOffeset;
    public int scroll;
    public byte buttons;

    public tMouse() {
    }

    private void setButton(byte mask, boolean down) {
        buttons = (byte) (down ? buttons | mask : buttons & ~mask);
    }

    public void set_leftButton(boolean down) {
        setButton(BUTTON_LEFT, down);
    }

    public void set_RightButton(boolean down) {
        setButton(BUTTON_RIGHT, down);
    }

    public void set_ScrollButton(boolean down) {
        setButton(BUTTON_MIDDLE, down);
    }

    public void set_scrollup(boolean up, boolean down) {
        setButton(up ? BUTTON_WHEEL_UP : BUTTON_WHEEL_DOWN, down);
    }

    /**
     * The wheel step is taken: after encoding, scroll is 0 again.
     */
    public byte[] toBytes() {
        byte[] data = header(INPUT_DEVICE_MOUSE, INPUT_TYPE_MOVE, 12);
        data[4] = buttons;
        putShort(data, 5, Math.round(clamp(xPercent) * 65535));
        putShort(data, 7, Math.round(clamp(yPercent) * 65535));
        data[9] = xOffeset;
        data[10] = yOffeset;
        data[11] = (byte) scroll;
        scroll = 0;
        return data;
    }

    private static float clamp(float v) {
        return v < 0 ? 0 : Math.min(v, 1);
    }

    @Override
    public String toString() {
        return "tMouse{x=" + xPercent + ", y=" + yPercent + ", dx=" + xOffeset + ", dy=" + yOffeset
                + ", buttons=" + buttons + ", scroll=" + scroll + "}";
    }
}
