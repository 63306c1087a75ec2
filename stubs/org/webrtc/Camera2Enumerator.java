/*
 * Stand-in for WebRTC (org.webrtc): its native library is Android's and cannot load on the JVM.
 * A plain local stand-in with the members RtcClient calls; it renders, captures and transmits nothing.
 */
package org.webrtc;

import android.content.Context;

/** No camera is reachable from here: the device list is empty. */
public class Camera2Enumerator implements CameraEnumerator {
    public Camera2Enumerator(Context context) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[0];
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return false;
    }

    @Override
    public VideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        return null;
    }
}
