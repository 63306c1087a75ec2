/*
 * Handles a sign result like SignClickCallback but also passes the listener's SpannableString to
 * the dialog. Code 0 toasts the response; other codes close the current dialog, show this week's
 * description and pass the code on.
 */
package io.melrevan.virtualapp.utils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.SignBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;

class SignSpanClickCallback implements ItemProgressListener {
    final SignSpanClickListener listener;

    SignSpanClickCallback(final SignSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemProgress(Object response, int res) {
        if (res == 0) {
            ToastUtils.show(response.toString());
        } else {
            DialogUtils.currentDialog.dismiss();
            DialogUtils.showSignGetDialog(listener.activity, ((SignBean) listener.list.get(listener.response.getCurrent_week() - 1)).getDes(), listener.spannableString);
            listener.resultCallback.onItemProgress("", res);
        }
    }
}
