/*
 * Defines the two Handler message codes that PayManager's handler switches on. On construction, it
 * keeps the caller's Context and Handler, reads the "sign" string from the bundle and starts a new
 * thread with it.
 */
package app.pay.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

public class SignTask {

    /**
     * msg.obj for this code must be a Map<String, String> holding "resultStatus".
     */
    public final static int MSG_PAY_RESULT = 1000;
    /**
     * msg.obj for this code must be a String, which is shown as a toast.
     */
    public final static int MSG_TOAST = 2000;


    private Context context = null;
    private final Handler handler;

    public SignTask(Context context, Bundle bundle, Handler handler) {
        this.context = context;
        this.handler = handler;
        requestSign(bundle.getString("sign"));
    }

    private void requestSign(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
}
