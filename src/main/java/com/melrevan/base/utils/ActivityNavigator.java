/*
 * Builds an Intent for a target Activity class and starts it, either plainly or for a result.
 * Almost every start form ends in one of the two buildIntent overloads: the Bundle one copies
 * extras and adds FLAG_ACTIVITY_NEW_TASK for a non-Activity context, and the Map one starts from
 * it and adds each entry through putExtra by its runtime type. The Fragment forms are the
 * exception: they build their own bare Intent. The many public names are thin forwards, so a
 * change to buildIntent or putExtra reaches all of them.
 */
package com.melrevan.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Map;

/**
 * Starts the named Activity with its extras, given as a Bundle or as a Map (each value put as
 * the extra of its own type). The screens call the same start by several names: start, launch,
 * open, startActivity and the ...WithBundle/WithExtras/WithMap/WithParams forms. A context that
 * is no Activity starts it in a new task.
 */
public class ActivityNavigator {
    private ActivityNavigator() {
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added because Android needs a new task when an activity is started
     * from a context that is no Activity, such as the application context.
     */
    public static Intent buildIntent(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent buildIntent(Context context, Class<?> clazz, Map<String, ?> extras) {
        // The cast picks the Bundle overload; a bare null would match both the Bundle and the Map
        // overloads.
        Intent intent = buildIntent(context, clazz, (Bundle) null);
        if (extras != null) {
            // Entries with null values are skipped by putExtra, so those keys are absent from the
            // Intent rather than present as null.
            for (Map.Entry<String, ?> e : extras.entrySet()) {
                putExtra(intent, e.getKey(), e.getValue());
            }
        }
        return intent;
    }

    /**
     * Boxed numbers are unboxed into the primitive overloads, so the receiver reads them with
     * getIntExtra, getLongExtra and so on. Bundle is tested before Parcelable because a Bundle is
     * itself Parcelable, and Parcelable before Serializable, so an object that is both goes in as
     * Parcelable. A Short matches no earlier branch and is stored as Serializable. Only an object
     * that is neither Parcelable nor Serializable falls back to its String.valueOf text and must
     * be read with getStringExtra.
     */
    private static void putExtra(Intent intent, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra(key, (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(key, (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, (Boolean) value);
        } else if (value instanceof Float) {
            intent.putExtra(key, (Float) value);
        } else if (value instanceof Double) {
            intent.putExtra(key, (Double) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(key, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(key, (Serializable) value);
        } else {
            intent.putExtra(key, String.valueOf(value));
        }
    }

    public static void startActivity(Context context, Class<?> clazz) {
        context.startActivity(buildIntent(context, clazz, (Bundle) null));
    }

    /**
     * Goes through the Fragment start, so unlike the Context forms it carries no extras.
     */
    public static void startActivity(Fragment fragment, Class<?> clazz) {
        start(fragment, clazz);
    }

    public static void startActivity(Context context, Class<?> clazz, Bundle bundle) {
        context.startActivity(buildIntent(context, clazz, bundle));
    }

    public static void startActivity(Context context, Class<?> clazz, Map<String, ?> extras) {
        context.startActivity(buildIntent(context, clazz, extras));
    }

    /**
     * The activity itself is the context, so buildIntent never adds FLAG_ACTIVITY_NEW_TASK here,
     * and requestCode comes back in that activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, clazz, (Bundle) null), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> clazz, Bundle bundle, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, clazz, bundle), requestCode);
    }

    public static void startForResult(Activity activity, Class<?> clazz, int requestCode) {
        startActivityForResult(activity, clazz, requestCode);
    }

    public static void startForResult(Activity activity, Class<?> clazz, Map<String, ?> extras, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, clazz, extras), requestCode);
    }

    /**
     * Same call as startForResult with a Map of extras.
     */
    public static void startWithParamsForResult(Activity activity, Class<?> clazz, Map<String, ?> extras, int requestCode) {
        startForResult(activity, clazz, extras, requestCode);
    }

    public static void start(Context context, Class<?> clazz) {
        startActivity(context, clazz);
    }

    /**
     * Builds its own Intent, with no extras and no FLAG_ACTIVITY_NEW_TASK; requireContext throws
     * if the fragment is not attached.
     */
    public static void start(Fragment fragment, Class<?> clazz) {
        fragment.startActivity(new Intent(fragment.requireContext(), clazz));
    }

    public static void startFromFragment(Fragment fragment, Class<?> clazz) {
        start(fragment, clazz);
    }

    public static void launch(Context context, Class<?> clazz) {
        startActivity(context, clazz);
    }

    public static void open(Context context, Class<?> clazz) {
        startActivity(context, clazz);
    }

    /**
     * From here down each method only forwards to startActivity with a Bundle or a Map; the type
     * of the third argument decides which buildIntent runs.
     */
    public static void launchWithExtras(Context context, Class<?> clazz, Bundle bundle) {
        startActivity(context, clazz, bundle);
    }

    public static void startActivityWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        startActivity(context, clazz, bundle);
    }

    public static void startWithBundle(Context context, Class<?> clazz, Bundle bundle) {
        startActivity(context, clazz, bundle);
    }

    public static void startActivityWithExtras(Context context, Class<?> clazz, Bundle bundle) {
        startActivity(context, clazz, bundle);
    }

    public static void startActivityWithExtras(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }

    public static void openWithExtras(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }

    public static void startActivityWithMap(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }

    public static void startActivityWithParams(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }

    public static void startWithMap(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }

    public static void startWithParams(Context context, Class<?> clazz, Map<String, ?> extras) {
        startActivity(context, clazz, extras);
    }
}
