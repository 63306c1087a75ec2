/*
 * Foreground service. On each start command it posts an ongoing high-priority notification on
 * channel CHANNEL_ID and promotes itself with startForeground; binding throws
 * UnsupportedOperationException.
 */
package com.bz.bzcloudlibrary;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class DaemonService extends Service {

    public static final String CHANNEL_ID = "own_process";

    public static final String CHANNEL_NAME = "维持服务";
    /**
     * Computed once when the class loads: a clock reading of 123,450,000 ms gives id 12,345.
     */
    private static final int notificationId = (int) (System.currentTimeMillis() / 10000L);


    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    private void showForegroundNotification(){

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle("示例游戏")
                .setContentText("运行中...")
                .setSmallIcon(R.mipmap.gl_app_logo)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false);
        startForeground(notificationId, builder.build());
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        showForegroundNotification();

        // Returns the base Service result for the restart mode.
        return super.onStartCommand(intent, flags, startId);
    }
}
