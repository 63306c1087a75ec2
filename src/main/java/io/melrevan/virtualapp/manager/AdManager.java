/*
 * Lazily created process-wide singleton offering an ad setup call that receives the activity, an
 * ad type and three identifiers.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;

public class AdManager {
    private static volatile AdManager instance;

    /**
     * Double-checked locking: the volatile field publishes the fully built instance to the
     * unlocked first check.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    private boolean adInitialized = false;

    public void initAd(Activity activity, int adType, String adId, String appId, String screnioId) {
    }
}
