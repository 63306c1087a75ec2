package com.briteto.jyengine.input;

/**
 * Gamepad state in XInput terms: button bits (A 0x1000, B 0x2000, X 0x4000, Y 0x8000, ...),
 * triggers 0..255 and sticks -32767..32767 with y pointing up. Packet (17 bytes): pad index at
 * 4, buttons at 5, triggers at 7 and 8, LX LY RX RY from 9.
 */
public class tController extends InputBase {
    public static final short DPAD_UP = 0x0001;
    public static final short DPAD_DOWN = 0x0002;
    public static final short DPAD_LEFT = 0x0004;
    public static final short DPAD_RIGHT = 0x0008;
    public static final short START = 0x0010;
    public static final short BACK = 0x0020;
    public static final short LEFT_THUMB = 0x0040;
    public static final short RIGHT_THUMB = 0x0080;
    public static final short LEFT_SHOULDER = 0x0100;
    public static final short RIGHT_SHOULDER = 0x0200;
    public static final short BUTTON_A = 0x1000;
    public static final short BUTTON_B = 0x2000;
    public static final short BUTTON_X = 0x4000;
    public static final short BUTTON_Y = (short) 0x8000;

    public final byte index;
    public short wButtons;
    public int bLeftTrigger;
    public int bRightTrigger;
    public short sThumbLX;
    public short sThumbLY;
    public short sThumbRX;
    public short sThumbRY;

    public tController(byte index) {
        this.index = index;
    }

    public void setButton(short mask, boolean down) {
        wButtons = (short) (down ? wButtons | mask : wButtons & ~mask);
    }

    /**
     * x and y in -1..1 as a joystick view reports them (y down); left picks the stick.
     */
    public void setXY(float x, float y, boolean left) {
        short sx = (short) Math.round(Math.max(-1, Math.min(1, x)) * 32767);
        short sy = (short) Math.round(-Math.max(-1, Math.min(1, y)) * 32767);
        if (left) {
            sThumbLX = sx;
            sThumbLY = sy;
        } else {
            sThumbRX = sx;
            sThumbRY = sy;
        }
    }

    public byte[] toBytes() {
        byte[] data = header(INPUT_DEVICE_GAMEPAD, INPUT_TYPE_STATE, 17);
        data[4] = index;
        putShort(data, 5, wButtons);
        data[7] = (byte) bLeftTrigger;
        data[8] = (byte) bRightTrigger;
        putShort(data, 9, sThumbLX);
        putShort(data, 11, sThumbLY);
        putShort(data, 13, sThumbRX);
        putShort(data, 15, sThumbRY);
        return data;
    }
}
