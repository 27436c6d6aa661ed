// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
