/*
 * Binds an Observable to a LifecycleOwner so it stops when the owner is destroyed. bindToLifecycle
 * wraps the owner in a LifecycleTransformer, whose apply adds takeUntil on the signal from
 * destroyed. That signal registers a lifecycle observer when subscribed and removes it again when
 * it fires or is disposed. Registration and removal are both kept on the main thread.
 */
package com.melrevan.base.utils;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Ends an Observable when its owner (an Activity, Fragment or other LifecycleOwner) is destroyed.
 * The result serves both compose() and as(). An owner that is no LifecycleOwner binds nothing.
 */
public class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(Object owner) {
        // Null goes the same way as any other object that is no LifecycleOwner.
        return new LifecycleTransformer<>(owner instanceof LifecycleOwner ? (LifecycleOwner) owner : null);
    }

    public static <T> LifecycleTransformer<T> bindLifecycle(Object owner) {
        return bindToLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bind(Object owner) {
        return bindToLifecycle(owner);
    }

    /** Emits once when the owner reaches ON_DESTROY (at once if it is destroyed already). */
    static Observable<Object> destroyed(final LifecycleOwner owner) {
        Observable<Object> events = Observable.create(emitter -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // Checked before addObserver because a lifecycle that is already destroyed sends no
            // further ON_DESTROY, and takeUntil would then never end the stream.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Unregisters before emitting, so the owner no longer holds this observer
                        // once the stream is ended.
                        lifecycle.removeObserver(this);
                        emitter.onNext(event);
                        emitter.onComplete();
                    }
                }
            };
            lifecycle.addObserver(observer);
            // Runs when takeUntil disposes this signal, e.g. when the upstream ends first or the
            // subscriber disposes. A call from another thread posts the removal to the main
            // thread.
            emitter.setCancellable(() -> {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    lifecycle.removeObserver(observer);
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycle.removeObserver(observer));
                }
            });
        });
        // The lifecycle is only touched on the main thread.
        return Observable.defer(() -> Looper.myLooper() == Looper.getMainLooper() ? events : events.subscribeOn(AndroidSchedulers.mainThread()));
    }

    public static class LifecycleTransformer<T> implements ObservableTransformer<T, T>, ObservableConverter<T, Observable<T>> {
        private final LifecycleOwner owner;

        LifecycleTransformer(LifecycleOwner owner) {
            this.owner = owner;
        }

        /** Serves compose() (ObservableTransformer) and as() (ObservableConverter). */
        @Override
        public Observable<T> apply(Observable<T> upstream) {
            // When the owner is destroyed, takeUntil disposes the upstream and completes the
            // downstream without an error. For example, a request still running at destroy never
            // reaches onNext.
            return owner == null ? upstream : upstream.takeUntil(destroyed(owner));
        }
    }
}
