/*
 * Runnable that applies the latest wealth info to the activity. It copies the duration coins and
 * refreshes the left menu. When the payload carried member_status, it updates the cached member
 * flag. For non-members it then recomputes the display grade from saved preferences and sends a
 * new service level when the grade differs from the saved one.
 */
package com.bz.bzcloudlibrary.dialog;

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;

class GradeSyncTask implements Runnable {
    final GameStatusCallback gameStatusCallback;

    GradeSyncTask(final GameStatusCallback gameStatusCallback) {
        this.gameStatusCallback = gameStatusCallback;
    }

    @Override
    public void run() {
        // wealthInfo must be non-null here. GameStatusCallback assigns it just before queuing this
        // task.
        gameStatusCallback.activity.durationMinutes =
                gameStatusCallback.activity.wealthInfo.getDuration_coin();
        if (gameStatusCallback.activity.leftMenu != null) {
            gameStatusCallback.activity.leftMenu.updateWealth(gameStatusCallback.activity.wealthInfo);
        }
        if (gameStatusCallback.hasMemberStatus) {
            // The flag is overwritten only when member_status was present; otherwise the earlier
            // cached value stands.
            SharedPrefUtils.cachedEnabled = (gameStatusCallback.activity.wealthInfo.getMember_status() == 1);
        }
        if (!SharedPrefUtils.cachedEnabled) {
            if (gameStatusCallback.hasMemberStatus) {
                int userDisplayGrade;
                // When a config exists with a non-zero normal default, the 1-based defaults are
                // converted to 0-based grades.
                if (gameStatusCallback.activity.definitionConf != null && gameStatusCallback.activity.definitionConf.getNormalUserDefault() != 0) {
                    int vipDefaultGrade = gameStatusCallback.activity.definitionConf.getVipUserDefault() - 1;
                    int normalDefaultGrade = gameStatusCallback.activity.definitionConf.getNormalUserDefault() - 1;
                    userDisplayGrade = SharedPrefUtils.getIntOrLong("displayGrade" +
                            AppConfig.userId, -1);
                    int tryUseStartTime = SharedPrefUtils.getIntOrLong("tryUseStartTime", 0);
                    // Example with vipDefault 3 (grade 2) and normalDefault 2 (grade 1): a saved
                    // -1 becomes 1. A saved 3 with tryUseStartTime at or below 0 becomes 1,
                    // because 3 > 2. A saved 2 stays 2.
                    SharedPrefUtils.cachedInt = ((userDisplayGrade == -1) || (tryUseStartTime <= 0 && userDisplayGrade > vipDefaultGrade)) ? normalDefaultGrade : userDisplayGrade;
                } else {
                    userDisplayGrade = SharedPrefUtils.getIntOrLong("displayGrade" +
                            AppConfig.userId, -1);
                    // Without a usable config, a saved 0 becomes 1, and every other value,
                    // including -1, is kept.
                    SharedPrefUtils.cachedInt = userDisplayGrade != 0 ? userDisplayGrade : 1;
                }
                // 档位与本地保存的不一致时重新设置
                int videoGrade = SharedPrefUtils.cachedInt;
                // Service level is the grade plus 7. For example, a saved -1 replaced by 1 sends
                // level 8, while an unchanged grade sends nothing.
                if (userDisplayGrade != videoGrade) {
                    gameStatusCallback.activity.sendServiceLevel(videoGrade + 7, false);
                }
            }
        }
    }
}
