/*
 * Keeps a process-wide list of tracked activities in the order they were added, and finishes the
 * oldest one when the list grows past three. getInstance lazily creates the single instance, using
 * double-checked locking on a volatile field. addActivity is synchronized and ignores duplicates.
 * For lifecycle-aware activities it registers an observer that removes the entry when the activity
 * is destroyed.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;

import io.melrevan.virtualapp.ui.detail.GameDetailActivity;

import java.util.LinkedList;

public class GameDetailActivityNumManager {
    private static volatile GameDetailActivityNumManager instance;
    /**
     * The head of the list is the oldest entry, and it is the one finished when the list grows
     * past three.
     */
    private LinkedList<Activity> activities = new LinkedList<>();

    public static GameDetailActivityNumManager getInstance() {
        if (instance == null) {
            synchronized (GameDetailActivityNumManager.class) {
                if (instance == null) {
                    instance = new GameDetailActivityNumManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到容器中
     */
    public synchronized void addActivity(Activity activity) {
        if (activities == null) {
            activities = new LinkedList<>();
        }

        // Duplicates are skipped, so each activity gets at most one observer.
        if (!activities.contains(activity)) {
            activities.add(activity);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            // Dropping the activity on ON_DESTROY stops the list from counting or
                            // holding finished screens, and the observer then unregisters itself.
                            activities.remove(activity);
                            ((LifecycleOwner) activity).getLifecycle().removeObserver(this);
                        }
                    }
                });
            }

            /**
             * 超过三个界面就删除最开始的界面
             */
            if (activities.size() > 3) {
                // For example, adding a fourth activity finishes the first; it is removed only
                // when its destroy event reaches the observer, so the size stays at four until
                // then.
                Activity firstActivity = activities.getFirst();
                if (ActivityUtils.isActivityAlive(firstActivity)) {
                    firstActivity.finish();
                }
            }
        }
    }

    public void findGameDetailActivity(int gameId) {
        if (activities == null || activities.size() == 0) {
            return;
        }

        for (Activity activity : activities) {
            if (activity instanceof GameDetailActivity) {
                GameDetailActivity gameDetailActivity = (GameDetailActivity) activity;
            }
        }
    }

}
