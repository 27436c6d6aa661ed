// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// the hidden apps' running processes as a set ("package" for the main process, "package:process"
// for the others), the one on screen, and the clients of this device's providers.
package com.ralnevo.privateme.server.am;

import android.content.ContentProviderClient;
import android.content.pm.ProviderInfo;
import android.os.IBinder;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.AppClient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TActivityManagerService {
    private static final TActivityManagerService INSTANCE = new TActivityManagerService();
    private final Set<String> running = new HashSet<>();
    private String foreground;

    public static TActivityManagerService get() {
        return INSTANCE;
    }

    public synchronized boolean isAppRunning(String packageName, int userId) {
        return running.contains(packageName);
    }

    public synchronized boolean isAppProcRunning(String packageName, String processName, int userId) {
        return running.contains(packageName + ":" + processName);
    }

    /** Starts the app's main process (processName null) or one of its named processes. */
    public synchronized void preStartApp(String packageName, String processName) {
        running.add(processName == null ? packageName : packageName + ":" + processName);
    }

    /** Ends every process of the app. */
    public synchronized void killApp(String packageName) {
        for (Iterator<String> it = running.iterator(); it.hasNext(); ) {
            String proc = it.next();
            if (proc.equals(packageName) || proc.startsWith(packageName + ":")) {
                it.remove();
            }
        }
        if (packageName.equals(foreground)) {
            foreground = null;
        }
    }

    public synchronized void killAll() {
        running.clear();
        foreground = null;
    }

    /** The hidden app whose screen is shown now (null: none). */
    public synchronized void setForeground(String packageName) {
        foreground = packageName;
    }

    public synchronized boolean isForeground(String packageName) {
        return packageName.equals(foreground);
    }

    /** The client of user 0, the only user here, which reaches this device's providers. */
    public AppClient findAppClient(int userId) {
        if (userId != 0) {
            return null;
        }
        return new AppClient() {
            @Override
            public IBinder acquireProviderClient(ProviderInfo info) {
                ContentProviderClient client = PrivateApp.getContext().getContentResolver()
                        .acquireContentProviderClient(info.authority);
                if (client == null) {
                    return null;
                }
                try {
                    return client.getLocalContentProvider().getIContentProvider().asBinder();
                } finally {
                    client.release();
                }
            }
        };
    }
}
