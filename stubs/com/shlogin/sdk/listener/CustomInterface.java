/*
 * Stand-in for the one-key (carrier) login SDK's listener CustomInterface; see OneKeyLoginManager.
 */
package com.shlogin.sdk.listener;

import android.content.Context;
import android.view.View;

public interface CustomInterface {

    void onClick(Context context, View view);
}
