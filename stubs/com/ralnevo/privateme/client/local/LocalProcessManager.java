// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's client.local.LocalProcessManager (outside code no registry serves).
package com.ralnevo.privateme.client.local;

import android.os.RemoteException;

public class LocalProcessManager {
    private static final LocalProcessManager SKELETON_INSTANCE = new LocalProcessManager();
    public static LocalProcessManager get() { return SKELETON_INSTANCE; }

    public boolean isForeground(String s, int i) {
        return false;
    }

    public void killAppProcess(String s, int i) {
    }

    public boolean isAppRunning(String s, int i) {
        return false;
    }

    public void stopApp(String s) throws RemoteException {
    }
}
