// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DaemonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
