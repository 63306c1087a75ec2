package com.bz.bzcloudlibrary;

import android.view.View;

import com.bz.bzcloudlibrary.websocket.SocketEventListener;

public interface GameControlListener {

    void onGradeChange(int grade);


    void onViewShow(View view);

    void onTimeUpdate(int time);

    void onModeChange(int mode);

    void onStateChange(SocketEventListener event);

    void onReady();

    void onVibrate(int on);
}
