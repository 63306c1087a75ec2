package org.zendevex.artplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Screen helpers for the player.
 */
public class ScreenUtils {

    /**
     * The activity behind a view's context, or null when the context belongs to none.
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Sets the orientation of the activity behind the context. A context without an activity is
     * ignored.
     */
    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = getActivity(context);
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
