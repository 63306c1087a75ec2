/*
 * Builds one executor on the first getPool call and returns the same one afterwards.
 */
package com.briteto.jyengine.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine's shared worker pool.
 */
public class ThreadManager {
    private static ThreadPoolExecutor pool;

    private ThreadManager() {
    }

    public static synchronized ThreadPoolExecutor getPool() {
        if (pool == null) {
            // With an unbounded queue the pool stays at two threads, and idle threads, core ones
            // included, end after 30 seconds.
            pool = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            pool.allowCoreThreadTimeOut(true);
        }
        return pool;
    }
}
