/*
 * Loads two lists of feedback categories from the feedBack endpoint, one with flag 1 and one with
 * flag 4, and holds them in a lazily created singleton for later reads. loadPrimaryTypes issues
 * both requests, and each success callback replaces its list with a capped copy of the response.
 * The getters return whatever the last successful response left, which is null until one arrives.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.FeedbackType;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackTypeManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to an object whose construction has not finished.
     */
    private static volatile FeedbackTypeManager instance;

    public static FeedbackTypeManager getInstance() {
        if (instance == null) {
            synchronized (FeedbackTypeManager.class) {
                if (instance == null) {
                    instance = new FeedbackTypeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both lists stay null until their request first succeeds; the failure and no-data callbacks
     * leave the current value untouched.
     */
    private ArrayList<FeedbackType> primaryTypes;
    private ArrayList<FeedbackType> secondaryTypes;

    public ArrayList<FeedbackType> getSecondaryTypes() {
        return secondaryTypes;
    }

    public ArrayList<FeedbackType> getPrimaryTypes() {
        return primaryTypes;
    }

    public void loadPrimaryTypes(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", 1);
        ApiClient.requestWithoutCache(context, ServiceInterface.feedBack, params, new SignedCallback<ArrayList<FeedbackType>>(context, new TypeToken<ArrayList<FeedbackType>>() {
        }.getType()) {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onNoData(int code, String msg) {
            }

            @Override
            public void onSuccess(ArrayList<FeedbackType> response, int id) {
                // A fresh list is built on every success, so a null or empty response yields an
                // empty list rather than keeping the old entries.
                primaryTypes = new ArrayList<>();
                if (response != null && response.size() > 0) {
                    // keep at most the first nine types
                    for (int i = 0; i < response.size(); i++) {
                        primaryTypes.add(response.get(i));
                        if (i == 8) {
                            break;
                        }
                    }
                }
            }
        });
        // The secondary request is started right after the primary one is issued, not from its
        // success callback, so neither list waits on the other.
        loadSecondaryTypes(context);
    }

    public void loadSecondaryTypes(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", 4);
        ApiClient.requestWithoutCache(context, ServiceInterface.feedBack, params, new SignedCallback<ArrayList<FeedbackType>>(context, new TypeToken<ArrayList<FeedbackType>>() {
        }.getType()) {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onNoData(int code, String msg) {
            }

            @Override
            public void onSuccess(ArrayList<FeedbackType> response, int id) {
                secondaryTypes = new ArrayList<>();
                if (response != null && response.size() > 0) {
                    // keep at most the first nine types
                    for (int i = 0; i < response.size(); i++) {
                        secondaryTypes.add(response.get(i));
                        if (i == 8) {
                            break;
                        }
                    }
                }
            }
        });
    }
}
