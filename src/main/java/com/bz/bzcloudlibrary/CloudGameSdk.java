package com.bz.bzcloudlibrary;

/**
 * Calls for the host outside a running game screen.
 */
public final class CloudGameSdk {
    private CloudGameSdk() {
    }

    /**
     * Leaves the queue of the game now waiting, so another can be started.
     */
    public static void stopCurrentGame() {
        CloudGameManager.exitGame();
    }
}
