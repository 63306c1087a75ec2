/*
 * Click handler that starts a sign request and gives the result to a SignSpanClickCallback. Its
 * fields carry the activity, week list, sign config, spannable text and result callback that the
 * callback reads.
 */
package io.melrevan.virtualapp.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.view.View;

import io.melrevan.virtualapp.bean.SignConfigBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;

import java.util.List;

class SignSpanClickListener implements View.OnClickListener {
    final Activity activity;
    final List list;
    final SignConfigBean response;
    /**
     * Handed to the sign dialog as its extra text; the plain SignClickListener path passes null
     * there.
     */
    final SpannableString spannableString;
    final ItemProgressListener resultCallback;

    SignSpanClickListener(final Activity activity, final List list, final SignConfigBean response, final SpannableString spannableString, final ItemProgressListener resultCallback) {
        this.activity = activity;
        this.list = list;
        this.response = response;
        this.spannableString = spannableString;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onClick(View v) {
        SignDialogHelper.requestSign(activity, new SignSpanClickCallback(this));
    }
}
