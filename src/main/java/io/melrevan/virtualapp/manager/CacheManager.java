/*
 * Stores string values by key as CacheBean database rows through ActiveAndroid queries, reached
 * through one lazily created shared instance. put replaces a key by deleting its row and then
 * saving a new one. get returns "" for a key with no row, and remove and put ignore null or empty
 * keys.
 */
package io.melrevan.virtualapp.manager;

import android.text.TextUtils;

import com.activeandroid.query.Select;

import io.melrevan.virtualapp.db.CacheBean;

public class CacheManager {
    private volatile static CacheManager instance;

    private CacheManager() {

    }

    /**
     * The volatile field plus the second null check inside the lock mean that threads racing on
     * first use still get one shared instance.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }

        return instance;
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        try {
            CacheBean black = new Select().from(CacheBean.class).where("key = ?", key).executeSingle();
            if (black != null) {
                black.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String get(String key) {
        try {
            // A missing row and a failed query both end in the final return "", so a stored empty
            // value looks the same as an absent key.
            CacheBean cacheBean = new Select().from(CacheBean.class).where("key = ?", key).executeSingle();
            if (cacheBean != null) {
                return cacheBean.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void put(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // Deleting the old row before saving keeps one row per key as long as every write goes
        // through put.
        remove(key);
        CacheBean cacheBean = new CacheBean();
        cacheBean.setKey(key);
        cacheBean.setValue(value);
        cacheBean.save();
    }
}
