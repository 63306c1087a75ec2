package com.briteto.common.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs runnable() repeatedly on its own thread: start(delay, period), both in milliseconds, until
 * stop().
 */
public abstract class TimerUtil {
    private ScheduledExecutorService executor;

    public abstract void runnable();

    public synchronized void start(float delayMs, float periodMs) {
        stop();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(() -> {
            try {
                runnable();
            } catch (Exception e) {
                LogUtil.e("TimerUtil " + e.getMessage());
            }
        }, (long) (delayMs * 1000), Math.max(1L, (long) (periodMs * 1000)), TimeUnit.MICROSECONDS);
    }

    public synchronized void stop() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
