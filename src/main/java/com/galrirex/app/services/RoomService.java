/*
 * Runs as a started Android service so it can act when the user removes the app's task: it starts
 * a CloseAllRoomsTask, destroys the RtcEngine and then stops itself. Binding is refused.
 */
package com.galrirex.app.services;

import tasks.CloseAllRoomsTask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galrirex.app.utils.Constants;

import io.agora.rtc2.RtcEngine;

public class RoomService extends Service {
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        Constants.logData("RoomService", "OnTaskRemoved Called.");
        Constants.logData("RoomService", "Close all rooms called");
        new CloseAllRoomsTask(this).start();

        try {
            // Failures here are only logged, so stopSelf and the super call below still run.
            RtcEngine.destroy();
            RtcEngine.destroy();
        } catch (Exception e) {
            Log.e("RoomService", "onTaskRemoved Exception: "+e.getLocalizedMessage());
        }

        stopSelf();
        stopService(rootIntent);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Constants.logData("RoomService", "onBind: onBind called");
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Constants.logData("RoomService", "RoomService started");
        // 1 is START_STICKY, so the system may recreate the service after killing it.
        return 1;
    }
}
