/*
 * Runnable that shows the non-cancelable offline dialog with the server message, only when the
 * activity has a game surface view. The dialog's button exits the game through ExitGameListener.
 */
package com.bz.bzcloudlibrary.dialog;

class OfflineDialogTask implements Runnable {
    final GameStatusCallback gameStatusCallback;
    final String message;

    OfflineDialogTask(final GameStatusCallback gameStatusCallback, final String message) {
        this.gameStatusCallback = gameStatusCallback;
        this.message = message;
    }

    @Override
    public void run() {
        if (gameStatusCallback.activity.gameSurfaceView != null) {
            new RemainGameOfflineDialog(gameStatusCallback.activity, message,
                    new ExitGameListener(this));
        }
    }
}
