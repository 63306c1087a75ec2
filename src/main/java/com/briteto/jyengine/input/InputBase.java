package com.briteto.jyengine.input;

import android.view.KeyEvent;

import java.util.List;

/**
 * Input packets on the input data channel: byte 0 the frame number, byte 1 the length of what
 * follows it, byte 2 the device, byte 3 the input type, then the device's payload. RtcClient
 * rewrites devices 1, 2 and 3 to their new codes 6, 7 and 8 and repeats their packets; any other
 * device is sent once.
 */
public class InputBase {
    public static byte frame_num = 0;

    public static final byte INPUT_DEVICE_KEYBOARD = 1;
    public static final byte INPUT_DEVICE_MOUSE = 2;
    public static final byte INPUT_DEVICE_GAMEPAD = 3;
    public static final byte INPUT_DEVICE_TOUCH = 4;
    public static final byte INPUT_DEVICE_TEXT = 5;
    public static final byte INPUT_DEVICE_KEYBOARD_NEW = 6;
    public static final byte INPUT_DEVICE_MOUSE_NEW = 7;
    public static final byte INPUT_DEVICE_GAMEPAD_NEW = 8;

    public static final byte INPUT_TYPE_BUTTON = 1;
    public static final byte INPUT_TYPE_MOVE = 2;
    public static final byte INPUT_TYPE_STATE = 3;

    /**
     * Keyboard packet: key count at 4, then from byte 6 one 3-byte slot per event: 1 for down or
     * 0 for up, and the key code (2 bytes). RtcClient keeps repeating a packet while a slot is down.
     */
    public static byte[] keyboardPacket(List<KeyEvent> events) {
        byte[] data = header(INPUT_DEVICE_KEYBOARD, INPUT_TYPE_BUTTON, 6 + 3 * events.size());
        data[4] = (byte) events.size();
        for (int i = 0; i < events.size(); i++) {
            KeyEvent event = events.get(i);
            int at = 6 + 3 * i;
            data[at] = (byte) (event.getAction() == KeyEvent.ACTION_UP ? 0 : 1);
            putShort(data, at + 1, event.getKeyCode());
        }
        return data;
    }

    /**
     * Text packet: the text's kind at 3, then its bytes.
     */
    public static byte[] textPacket(byte kind, byte[] text) {
        byte[] data = header(INPUT_DEVICE_TEXT, kind, 4 + text.length);
        System.arraycopy(text, 0, data, 4, text.length);
        return data;
    }

    /**
     * A packet of the given total size with the four header bytes filled in.
     */
    protected static byte[] header(byte device, byte type, int size) {
        byte[] data = new byte[size];
        frame_num++;
        data[0] = frame_num;
        data[1] = (byte) (size - 2);
        data[2] = device;
        data[3] = type;
        return data;
    }

    protected static void putShort(byte[] data, int index, int value) {
        data[index] = (byte) value;
        data[index + 1] = (byte) (value >> 8);
    }

    protected static void putInt(byte[] data, int index, int value) {
        for (int i = 0; i < 4; i++) {
            data[index + i] = (byte) (value >> (8 * i));
        }
    }
}
