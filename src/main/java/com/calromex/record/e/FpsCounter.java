/*
 * Estimates frames per second from tick() calls, closing a window once more than a second has
 * passed and reporting its rate until no window has closed for over two seconds.
 */
package com.calromex.record.e;

public class FpsCounter {

    private static final long MIN_COUNT = 1;
    /** 计算帧率间隔 */
    private static final long INTERVAL_MS = 1000;
    /** 超时间隔 */
    private static final long TIMEOUT_MS = 2000;

    private int frameCount = 0;
    private float fps = 0;
    private long lastTimeMillis = 0;

    public void tick() {
        long now = System.currentTimeMillis();
        if (lastTimeMillis == 0) {
            lastTimeMillis = now;
        }

        if (now - lastTimeMillis > INTERVAL_MS) {
            // For example, 31 ticks counted over 1,030 ms give 31 / 1030 * 1000, about 30.1 fps.
            fps = (float) frameCount / (now - lastTimeMillis) * 1000;
            lastTimeMillis = now;
            frameCount = 0;
        }

        frameCount++;
    }

    public float getFps() {
        long now = System.currentTimeMillis();
        if (now - lastTimeMillis > TIMEOUT_MS) {
            return 0;
        }
        return fps;
    }

    public void reset() {
        frameCount = 0;
        fps = 0;
        lastTimeMillis = 0;
    }
}
