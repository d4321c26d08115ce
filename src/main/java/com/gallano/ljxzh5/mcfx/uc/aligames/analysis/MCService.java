/*
 * Runs Analysis.uploadOldLogs on a Handler created in onCreate, first shortly after a start
 * command and then once an hour, until the service is destroyed.
 */
package com.gallano.ljxzh5.mcfx.uc.aligames.analysis;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.gallano.ljxzh5.mcfx.uc.aligames.utils.Logger;

/**
 * 统计服务
 */

public class MCService extends Service {

    /**
     * Interval between retry runs: 60 × 60 × 1000 = 3,600,000 ms, one hour.
     */
    private int delay = 60 * 60 * 1000;
    private Handler handler;
    private Runnable uploadRunnable;

    @Override
    public void onCreate() {
        super.onCreate();

        handler = new Handler();

        try {
            // The runnable posts itself again after each run, so one post starts a repeating
            // chain.
            uploadRunnable = new Runnable() {
                @Override
                public void run() {
                    Logger.d("Log MCService Runnable");
                    Analysis.getInstance().uploadOldLogs();

                    try {
                        handler.postDelayed(this, delay);   // 再次执行该Runnable
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The first run comes 10 ms after the start command, and the hourly chain follows from it.
        handler.postDelayed(uploadRunnable, 10);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The queued upload is removed, so nothing runs after the service is gone.
        handler.removeCallbacks(uploadRunnable);
        handler = null;
        uploadRunnable = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only by being started, as
        // Analysis.init does.
        return null;
    }
}
