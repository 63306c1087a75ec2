package com.calromex.record.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.a_2;

/**
 * 无界面Fragment，接收onActivityResult并通过Subject发出结果
 */

public class RxResultFragment extends Fragment {
    /**
     * Carries at most one result per subject. onActivityResult sends one value and then completes
     * it.
     */
    PublishSubject<ActivityResult> activitySubject;
    /**
     * onAttach sends true on this subject. Launches wait on it, so they run only once the fragment
     * is attached.
     */
    a_2<Boolean> attachSubject;

    public static RxResultFragment newInstance() {
        return new RxResultFragment();
    }

    /**
     * Both subjects are created at construction, so callers can subscribe before the fragment is
     * attached.
     */
    public RxResultFragment() {
        this.activitySubject = PublishSubject.m8();
        this.attachSubject = a_2.m8();
    }

    public a_2<Boolean> getAttachSubject() {
        return this.attachSubject;
    }

    public PublishSubject<ActivityResult> getActivitySubject() {
        // Replaced when null or when h8() is true. A completed subject from an earlier result is
        // then not handed out again.
        if (this.activitySubject == null || this.activitySubject.h8()) {
            this.activitySubject = PublishSubject.m8();
        }

        return this.activitySubject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is emitted whatever its requestCode, and then the subject completes. A later
        // launch needs a fresh subject from getActivitySubject.
        this.activitySubject.onNext(new ActivityResult(requestCode, resultCode, data));
        this.activitySubject.onComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fires on every attach, including a reattach after detach.
        this.attachSubject.onNext(true);
    }
}
