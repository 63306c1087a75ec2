/*
 * Posts a GameListRefreshEvent on the default EventBus once the app has run past 30, 60, 90 and
 * 120 minutes, timed from the start time stored under app_start_timestamp. Each mark has its own
 * flag on the singleton, so each mark fires at most once per process.
 */
package io.melrevan.virtualapp.manager;

import io.melrevan.virtualapp.bean.event.GameListRefreshEvent;
import io.melrevan.virtualapp.utils.KeyValueStore;

import org.greenrobot.eventbus.EventBus;

public class GameListRefreshManager {

    private static volatile GameListRefreshManager instance;

    /**
     * Each flag is set once its mark fires and is never reset.
     */
    private boolean refreshed30Min;

    private boolean refreshed60Min;

    private boolean refreshed90Min;

    private boolean refreshed120Min;

    public static GameListRefreshManager getInstance() {
        if (instance == null) {
            synchronized (GameListRefreshManager.class) {
                if (instance == null) {
                    instance = new GameListRefreshManager();
                }
            }
        }
        return instance;
    }

    public void checkRefreshTimeout() {

        long appStartTimestamp = KeyValueStore.getInstance().getLong("app_start_timestamp");

        // Zero means no start time was stored, so nothing fires.
        if (appStartTimestamp == 0) {
            return;
        }

        // The thresholds in milliseconds are 1,800,000 (30 min), 3,600,000, 5,400,000 and
        // 7,200,000. The else-if chain posts at most one event per call, so after a 130-minute gap
        // it takes four calls to fire all four marks.
        if (!refreshed30Min && System.currentTimeMillis() - appStartTimestamp > 1 * 60 * 60 * 500) {
            refreshed30Min = true;
            EventBus.getDefault().post(new GameListRefreshEvent());
        } else if (!refreshed60Min && System.currentTimeMillis() - appStartTimestamp > 1 * 60 * 60 * 1000) {
            refreshed60Min = true;
            EventBus.getDefault().post(new GameListRefreshEvent());
        } else if (!refreshed90Min && System.currentTimeMillis() - appStartTimestamp > 1 * 60 * 60 * 1500) {
            refreshed90Min = true;
            EventBus.getDefault().post(new GameListRefreshEvent());
        } else if (!refreshed120Min && System.currentTimeMillis() - appStartTimestamp > 1 * 60 * 60 * 2000) {
            refreshed120Min = true;
            EventBus.getDefault().post(new GameListRefreshEvent());
        }
    }
}
