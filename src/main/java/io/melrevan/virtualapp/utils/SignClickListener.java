/*
 * Click handler that starts a sign request for the stored activity and gives the result to a
 * SignClickCallback, which reads this listener's fields.
 */
package io.melrevan.virtualapp.utils;

import android.app.Activity;
import android.view.View;

import io.melrevan.virtualapp.bean.SignConfigBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;

import java.util.List;

class SignClickListener implements View.OnClickListener {
    final Activity activity;
    /**
     * Raw list whose entries the callback casts to SignBean and indexes by week.
     */
    final List list;
    final SignConfigBean response;
    final ItemProgressListener resultCallback;

    SignClickListener(final Activity activity, final List list, final SignConfigBean response, final ItemProgressListener resultCallback) {
        this.activity = activity;
        this.list = list;
        this.response = response;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(View v) {
        SignDialogHelper.requestSign(activity, new SignClickCallback(this));
    }
}
