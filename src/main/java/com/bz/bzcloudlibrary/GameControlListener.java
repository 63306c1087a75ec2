/*
 * Callback contract for game control events: display grade changes, a view to show, mouse mode and
 * control mode changes, socket state events, readiness and vibration on/off as an int.
 */
package com.bz.bzcloudlibrary;

import android.view.View;

import com.bz.bzcloudlibrary.websocket.SocketEventListener;

public interface GameControlListener {

    void onGradeChange(int grade);


    void onViewShow(View view);

    void onMouseModeChange(int mouseMode);

    void onModeChange(int mode);

    void onStateChange(SocketEventListener event);

    void onReady();

    void onVibrate(int on);
}
