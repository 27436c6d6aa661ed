package com.ralnevo.privateme;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ralnevo.privateme.business.AlignWakeUp;

/** Runs AlignWakeUp's start and kill passes, which its own alarms send here. */
public class DaemonService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("key_type")) {
            AlignWakeUp.process(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
