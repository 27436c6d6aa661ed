// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's server.am.TActivityManagerService (outside code no registry serves).
package com.ralnevo.privateme.server.am;

import com.ralnevo.privateme.client.AppClient;

public class TActivityManagerService {
    private static final TActivityManagerService SKELETON_INSTANCE = new TActivityManagerService();
    public static TActivityManagerService get() { return SKELETON_INSTANCE; }

    public boolean isAppRunning(String s, int i) {
        return false;
    }

    public void preStartApp(String s, String s2) {
    }

    public boolean isAppProcRunning(String s, String s2, int i) {
        return false;
    }

    public AppClient findAppClient(int i) {
        return null;
    }
}
