/*
 * Lets a lifecycle listener override only the events it needs. All seven callbacks have empty
 * default bodies, so a class that implements it can override just the events it cares about.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Application.ActivityLifecycleCallbacks with empty defaults, so a listener overrides only the
 * events it needs (CloudGameManager's hang-up windows).
 */
public interface ActivityLifecycleAdapter extends Application.ActivityLifecycleCallbacks {

    @Override
    default void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    default void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    default void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    default void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    default void onActivityStopped(@NonNull Activity activity) {
    }

    /**
     * Writes nothing into outState, so a listener that does not override this leaves the saved
     * activity state untouched.
     */
    @Override
    default void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    default void onActivityDestroyed(@NonNull Activity activity) {
    }
}
