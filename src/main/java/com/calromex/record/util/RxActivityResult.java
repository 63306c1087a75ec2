/*
 * Launches an activity for a result from a headless RxResultFragment and hands the result back as
 * an Observable. Each public entry point finds or adds that fragment under a tag in the given
 * FragmentManager. It then waits for the fragment's attach subject before calling
 * startActivityForResult and switching to the fragment's result subject. The launch runs inside
 * flatMap, so nothing starts until the Observable is subscribed, and each new subscription starts
 * the activity again.
 */
package com.calromex.record.util;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.melrevan.base.bean.ActivityResult;

import io.reactivex.Observable;

public class RxActivityResult {


    /**
     * 通过TAG在FragmentManager中寻找或者新建一个Fragment
     */
    private static RxResultFragment getOrCreateFragment(FragmentManager fragmentManager, String tag) {
        // A fragment added earlier under the same tag is reused, so calls that share a tag also
        // share one fragment and its subjects.
        RxResultFragment resultFragment = (RxResultFragment) fragmentManager.findFragmentByTag(tag);
        if (resultFragment == null) {
            resultFragment = RxResultFragment.newInstance();
            // commitAllowingStateLoss does not run at once and does not throw after state is
            // saved, so the fragment may not be attached when this returns; this is why the
            // callers wait on the attach subject.
            fragmentManager.beginTransaction().add(resultFragment, tag).commitAllowingStateLoss();
        } else {
            if (resultFragment.isDetached()) {
                fragmentManager.beginTransaction().attach(resultFragment).commitAllowingStateLoss();
            }
        }
        return resultFragment;
    }


    /**
     * 最终真正调用的方法
     */
    private static Observable<ActivityResult> startIntentForResult(RxResultFragment rxResultFragment, final Intent intent) {
        // Both launch paths use the same fixed request code, and RxResultFragment forwards every
        // result without checking it.
        final int requestCode = 0x111;
        //Fragment attach 之后再启动，并返回结果Subject
        return rxResultFragment.getAttachSubject()
                .filter(attached -> attached)
                .flatMap(attached -> {
                    // The attach subject replays its last value, so a fragment that is already
                    // attached launches as soon as the Observable is subscribed.
                    rxResultFragment.startActivityForResult(intent, requestCode);
                    return rxResultFragment.getActivitySubject();
                });

    }

    /**
     * 包装实际的调用，可以传递一个Class，外面进行订阅的时候解析出来intent
     */
    private static Observable<ActivityResult> startClassForResult(final RxResultFragment rxResultFragment, final Class<?> clazz, final Bundle extras) {
        final int requestCode = 0x111;
        return rxResultFragment.getAttachSubject()
                .filter(attached -> attached)
                .flatMap(attached -> {
                    // The Intent is built here, after attach, because the fragment's getContext is
                    // null until it is attached.
                    Intent intent = new Intent(rxResultFragment.getContext(), clazz);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    rxResultFragment.startActivityForResult(intent, requestCode);
                    return rxResultFragment.getActivitySubject();
                });

    }

    /**
     * 使用默认TAG，透传Intent
     */
    public static Observable<ActivityResult> startIntent(FragmentManager manager, Intent intent) {
        // Every default-tag entry point uses the fragment's simple class name, so in a given
        // FragmentManager they all share one fragment.
        return startIntentWithTag(manager, RxResultFragment.class.getSimpleName(), intent);
    }

    /**
     * 透传一个Class，外面直接传递class
     */
    public static Observable<ActivityResult> startActivity(FragmentManager manager, Class<?> clazz) {
        return startActivityWithTagAndBundle(manager, RxResultFragment.class.getSimpleName(), clazz, null);
    }

    /**
     * 既带class，然后带bundle
     */
    public static Observable<ActivityResult> startActivityWithBundle(FragmentManager manager, Class<?> clazz, Bundle extras) {
        return startActivityWithTagAndBundle(manager, RxResultFragment.class.getSimpleName(), clazz, extras);
    }

    /**
     * intent透传
     */
    public static Observable<ActivityResult> startIntentWithTag(FragmentManager manager, String tag, Intent intent) {
        RxResultFragment rxResultFragment = RxActivityResult.getOrCreateFragment(manager, tag);
        return startIntentForResult(rxResultFragment, intent);
    }

    /**
     * 不带bundle的透传
     */
    public static Observable<ActivityResult> startActivityWithTag(FragmentManager manager, String tag, Class<?> clazz) {
        return startActivityWithTagAndBundle(manager, tag, clazz, null);
    }


    public static Observable<ActivityResult> startActivityWithTagAndBundle(FragmentManager manager, String tag, Class<?> clazz, Bundle bundle) {
        RxResultFragment rxResultFragment = RxActivityResult.getOrCreateFragment(manager, tag);
        return startClassForResult(rxResultFragment, clazz, bundle);
    }
}
