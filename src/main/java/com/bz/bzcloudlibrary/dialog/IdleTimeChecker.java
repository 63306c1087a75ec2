/*
 * Runs on the UI thread once per type-200 event and reports any positive remaining duration. While
 * the game has started it advances the idle counter: a warning comes one step before
 * hangupMinutes, and the game exits at or beyond it. Otherwise the counter resets to 0. When the
 * duration is exactly 5, it shows the add-time dialog, guarded by unusedFlag and created on first
 * need.
 */
package com.bz.bzcloudlibrary.dialog;

import com.bz.bzcloudlibrary.utils.SharedPrefUtils;

class IdleTimeChecker implements Runnable {
    final GameStatusCallback gameStatusCallback;

    IdleTimeChecker(final GameStatusCallback gameStatusCallback) {
        this.gameStatusCallback = gameStatusCallback;
    }

    @Override
    public void run() {
        if (gameStatusCallback.activity.durationMinutes > 0) {
            GameEventDispatcher.notifyKicked(gameStatusCallback.activity.durationMinutes);
        }
        if (gameStatusCallback.activity.gameStarted) {
            // With hangupMinutes 10, the warning shows when the counter is 9 and the game exits when
            // it reaches 10.
            if (ZjrxGameActivity.lastInputSource >= SharedPrefUtils.hangupMinutes) {
                gameStatusCallback.activity.exitGame();
            } else if (ZjrxGameActivity.lastInputSource == (SharedPrefUtils.hangupMinutes - 1)) {
                gameStatusCallback.activity.showMessageAndHideWaiting("检测到您长时间没有操作，1分钟后将退出游戏", 1);
            }
            // The increment happens after the checks, even on the run that warns or exits. With
            // hangupMinutes 10, a counter reset to -3 by TimeExtendListener warns on the 13th run
            // and exits on the 14th.
            ZjrxGameActivity.lastInputSource++;
        } else {
            // The idle counter only counts while the game has started.
            ZjrxGameActivity.lastInputSource = 0;
        }
        if (gameStatusCallback.activity.durationMinutes == 5) {
            // The flag is set before the dialog is shown, so a duration that stays at 5 across
            // later events does not show it again.
            if (!gameStatusCallback.activity.unusedFlag) {
                if (gameStatusCallback.activity.dialog == null) {
                    gameStatusCallback.activity.dialog =
                            new AddTimeDialog(gameStatusCallback.activity, gameStatusCallback.activity.durationMinutes,
                                    new TimeExtendListener(this));
                }
                gameStatusCallback.activity.unusedFlag = true;
                // If the activity is not alive, the flag is already set, so the dialog is skipped
                // rather than retried.
                if (ZjrxGameActivity.isActivityAlive(gameStatusCallback.activity)) {
                    gameStatusCallback.activity.dialog.show();
                }
            }
        }
    }
}
