package io.melrevan.virtualapp.ui.album;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs file work (album scans, picture compression, cache clearing, unzip, uploads) off the
 * caller's thread. One shared pool: a task that waits (an upload) does not hold up the others.
 */
public class AlbumTaskRunner {
    private static volatile AlbumTaskRunner instance;
    private final ExecutorService executor;

    private AlbumTaskRunner() {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "album-task");
            t.setDaemon(true);
            return t;
        });
    }

    public static AlbumTaskRunner getInstance() {
        if (instance == null) {
            synchronized (AlbumTaskRunner.class) {
                if (instance == null) {
                    instance = new AlbumTaskRunner();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
