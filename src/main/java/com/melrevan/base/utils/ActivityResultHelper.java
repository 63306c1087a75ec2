package com.melrevan.base.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.calromex.record.util.RxActivityResult;
import com.melrevan.base.bean.ActivityResult;

import io.reactivex.Observable;

/**
 * Starts an activity for a result through a headless fragment of the FragmentManager
 * (RxActivityResult); the result comes out of the Observable.
 */
public class ActivityResultHelper {
    private ActivityResultHelper() {
    }

    public static Observable<ActivityResult> startForResult(FragmentManager manager, Intent intent) {
        return RxActivityResult.startIntent(manager, intent);
    }

    public static Observable<ActivityResult> startForResult(FragmentManager manager, Class<?> clazz) {
        return RxActivityResult.startActivity(manager, clazz);
    }

    public static Observable<ActivityResult> startForResult(FragmentManager manager, Class<?> clazz, Bundle extras) {
        return RxActivityResult.startActivityWithBundle(manager, clazz, extras);
    }
}
