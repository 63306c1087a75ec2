/*
 * Click handler that exits the game through the activity reached via the offline task's status
 * callback.
 */
package com.bz.bzcloudlibrary.dialog;

import android.view.View;

class ExitGameListener implements View.OnClickListener {
    final OfflineDialogTask offlineDialogTask;


    ExitGameListener(final OfflineDialogTask offlineDialogTask) {
        this.offlineDialogTask = offlineDialogTask;
    }

    @Override
    public void onClick(View view) {
        offlineDialogTask.gameStatusCallback.activity.exitGame();
    }
}
