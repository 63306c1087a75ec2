package com.melrevan.base.bean;

import android.content.Intent;

/**
 * The result of an activity started for a result.
 */
public class ActivityResult {
    public int requestCode;
    public int resultCode;
    public Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
