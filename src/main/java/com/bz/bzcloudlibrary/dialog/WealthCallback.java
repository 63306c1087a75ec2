/*
 * Handles the wealth result after the add-time action. It sets the activity's duration to the
 * duration coins times 60, and closes the add-time dialog when there are more than 5 coins.
 * Failures and null responses are ignored.
 */
package com.bz.bzcloudlibrary.dialog;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.MyWealthBean;

class WealthCallback implements ResultCallback2<MyWealthBean> {
    final TimeExtendListener timeExtendListener;

    WealthCallback(final TimeExtendListener timeExtendListener) {
        this.timeExtendListener = timeExtendListener;
    }

    @Override
    public void onSuccess(MyWealthBean response, int id) {
        if (response != null) {
            // For example, 10 coins gives 600 and closes the dialog, while 3 coins gives 180 and
            // the dialog stays.
            timeExtendListener.idleTimeChecker.gameStatusCallback.activity.durationMinutes = response.getDuration_coin() * 60;
            if (response.getDuration_coin() > 5) {
                // The dialog is expected to exist, because IdleTimeChecker creates it before this
                // listener can be clicked.
                timeExtendListener.idleTimeChecker.gameStatusCallback.activity.dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
