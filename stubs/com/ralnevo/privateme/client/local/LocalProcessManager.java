// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// the process calls of the app, answered by the engine's activity manager.
package com.ralnevo.privateme.client.local;

import android.os.RemoteException;

import com.ralnevo.privateme.server.am.TActivityManagerService;

public class LocalProcessManager {
    private static final LocalProcessManager INSTANCE = new LocalProcessManager();

    public static LocalProcessManager get() {
        return INSTANCE;
    }

    public boolean isForeground(String packageName, int userId) {
        return TActivityManagerService.get().isForeground(packageName);
    }

    public void killAppProcess(String packageName, int userId) {
        TActivityManagerService.get().killApp(packageName);
    }

    public boolean isAppRunning(String packageName, int userId) {
        return TActivityManagerService.get().isAppRunning(packageName, userId);
    }

    public void stopApp(String packageName) throws RemoteException {
        TActivityManagerService.get().killApp(packageName);
    }
}
