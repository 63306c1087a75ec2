/*
 * Handles a sign request result for a SignClickListener: code 0 shows the response as a toast, and
 * any other code closes the current dialog, shows the current week's description and passes the
 * code to resultCallback.
 */
package io.melrevan.virtualapp.utils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.SignBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;

class SignClickCallback implements ItemProgressListener {
    final SignClickListener listener;

    SignClickCallback(final SignClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemProgress(Object response, int res) {
        if (res == 0) {
            ToastUtils.show(response.toString());
        } else {
            DialogUtils.currentDialog.dismiss();
            // The current week is 1-based, so week 1 reads list entry 0.
            DialogUtils.showSignGetDialog(listener.activity, ((SignBean) listener.list.get(listener.response.getCurrent_week() - 1)).getDes(), null);
            listener.resultCallback.onItemProgress("", res);
        }
    }
}
