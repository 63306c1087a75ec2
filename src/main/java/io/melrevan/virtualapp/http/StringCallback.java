/*
 * SignedCallback for String, so a success yields the raw responseKey JSON text. Its outcome
 * callbacks are empty, so results are ignored unless a subclass overrides them.
 */
package io.melrevan.virtualapp.http;

import android.content.Context;

public class StringCallback extends SignedCallback<String> {
    public StringCallback(Context mContext) {
        super(mContext, String.class);
    }


    @Override
    public void onRequestError(int code, String errorMsg) {

    }

    @Override
    public void onResultError(int code, String errorMsg) {

    }


    @Override
    public void onSuccess(String response, int id) {

    }
}
