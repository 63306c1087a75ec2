/*
 * Headless fragment that bridges the fragment lifecycle to RxJava: onAttach pushes true into a
 * BehaviorSubject, and onActivityResult pushes one ActivityResult into the current PublishSubject
 * and then completes it. Both subjects are created in the constructor, so neither is null before
 * the first lifecycle call.
 */
package com.calromex.record.util;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melrevan.base.bean.ActivityResult;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * 无界面Fragment，接收onActivityResult并通过Subject发出结果
 */

public class RxResultFragment extends Fragment {
    PublishSubject<ActivityResult> activitySubject;
    BehaviorSubject<Boolean> attachSubject;

    public static RxResultFragment newInstance() {
        return new RxResultFragment();
    }

    public RxResultFragment() {
        this.activitySubject = PublishSubject.create();
        this.attachSubject = BehaviorSubject.create();
    }

    public BehaviorSubject<Boolean> getAttachSubject() {
        return this.attachSubject;
    }

    public PublishSubject<ActivityResult> getActivitySubject() {
        // Replaced when null or when hasComplete() is true. A completed subject from an earlier result is
        // then not handed out again.
        if (this.activitySubject == null || this.activitySubject.hasComplete()) {
            this.activitySubject = PublishSubject.create();
        }

        return this.activitySubject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code; a subscriber that joins after this
        // emission sees nothing, because a PublishSubject does not replay.
        this.activitySubject.onNext(new ActivityResult(requestCode, resultCode, data));
        this.activitySubject.onComplete();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only true is ever emitted, so after the first attach any new subscriber gets true
        // immediately.
        this.attachSubject.onNext(true);
    }
}
