package com.briteto.jyengine;

import java.util.Map;

/**
 * Session events the engine reports to the game screen.
 */
public interface JyGameStatusListener {
    void onGameStarting();

    void onGameBegin();

    void onGameStop();

    void onEvent(int eventCode, String msg);

    void onError(int errorCode, String msg);

    void onGameQos(Map<String, String> map);

    void onForwardMsgFromGs(String msg);

    void onGameFeedBack(JyFeedBackEvent event);
}
