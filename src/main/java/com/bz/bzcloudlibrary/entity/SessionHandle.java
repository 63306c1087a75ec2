package com.bz.bzcloudlibrary.entity;

/**
 * Which input devices a session may use: gp the gamepad, kb the keyboard (1 allowed, 0 not).
 */
public class SessionHandle {

    public static class HandleDevice {
        public int gp;
        public int kb;
    }

    public int sc_id;
    public final HandleDevice handle_device = new HandleDevice();

    public SessionHandle(int scId, int gamepad, int keyboard) {
        this.sc_id = scId;
        handle_device.gp = gamepad;
        handle_device.kb = keyboard;
    }
}
