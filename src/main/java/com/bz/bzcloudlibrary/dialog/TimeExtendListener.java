/*
 * Add-time button handler. It sets the idle counter to -3, which grants three extra idle checks
 * before the warning. It then notifies the load state as true, with a WealthCallback to receive
 * the MyWealthBean result.
 */
package com.bz.bzcloudlibrary.dialog;

import android.view.View;

class TimeExtendListener implements View.OnClickListener {
    final IdleTimeChecker idleTimeChecker;

    TimeExtendListener(final IdleTimeChecker idleTimeChecker) {
        this.idleTimeChecker = idleTimeChecker;
    }

    @Override
    public void onClick(View view) {
        ZjrxGameActivity.lastInputSource = -3;
        GameEventDispatcher.notifyLoadState(true,
                new WealthCallback(this));
    }
}
