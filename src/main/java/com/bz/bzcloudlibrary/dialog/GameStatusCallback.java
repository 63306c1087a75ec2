/*
 * Handles socket events for a running game session. A non-empty data payload is parsed into the
 * activity's wealth info, the presence of member_status is noted, and GradeSyncTask is queued. The
 * event type then picks the action. Type 200 runs the idle check on the UI thread, 201 copies the
 * duration coins, and 202 forwards the online time as a countdown. Types 403 and 408 clear
 * reportOnExit and exit; 500 reports error 3002 and exits; 5001 queues the offline dialog.
 */
package com.bz.bzcloudlibrary.dialog;

import android.text.TextUtils;

import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.websocket.SocketEventListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.utils.Platform;

import org.json.JSONException;
import org.json.JSONObject;

class GameStatusCallback implements SocketEventListener {
    final ZjrxGameActivity activity;
    /**
     * This reflects the latest payload that parsed as JSON. GradeSyncTask reads it to decide
     * whether the member flag and the display grade are refreshed.
     */
    boolean hasMemberStatus;

    GameStatusCallback(final ZjrxGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int eventType, int eventCode, String data, final String message) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                hasMemberStatus = object.has("member_status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The Gson parse runs even if the JSONObject check above threw, so wealthInfo is
            // replaced on every non-empty payload.
            activity.wealthInfo = new Gson().fromJson(data, MyWealthBean.class);
            // The task reads wealthInfo and hasMemberStatus when it runs, so both are set before
            // it is queued.
            Platform.get().execute(new GradeSyncTask(this));
        }
        // The event type is handled whether or not data was present. Types 201 and 202 may
        // therefore act on wealth info from an earlier event.
        if (eventType == 200) {
            activity.reportOnExit = true;
            activity.runOnUiThread(new IdleTimeChecker(this));
        } else if (eventType == 201) {
            if (activity.wealthInfo != null) {
                activity.durationMinutes = activity.wealthInfo.getDuration_coin();
            }
        } else if (eventType == 202) {
            if (activity.wealthInfo != null) {
                GameEventDispatcher.notifyCountdown(activity.wealthInfo.getOnline_time());
            }
        } else if (eventType == 403) {
            activity.reportOnExit = false;
            GameEventDispatcher.notifyError(eventType, message);
            activity.exitGame();
        } else if (eventType == 408) {
            // For type 408, code 0 is reported as a kick with 0 minutes and code 1 as an error
            // carrying the message. Any other code is ignored, and the game keeps running.
            if (eventCode == 0) {
                activity.reportOnExit = false;
                GameEventDispatcher.notifyKicked(0);
                activity.exitGame();
            }
            if (eventCode == 1) {
                activity.reportOnExit = false;
                GameEventDispatcher.notifyError(eventType, message);
                activity.exitGame();
            }
        } else if (eventType == 500) {
            // Unlike 403 and 408, type 500 leaves reportOnExit unchanged before exiting.
            GameEventDispatcher.notifyError(3002, "时长链接异常！");
            activity.exitGame();
        } else if (eventType == 5001) {
            Platform.get().execute(new OfflineDialogTask(this, message));
        }

    }
}
