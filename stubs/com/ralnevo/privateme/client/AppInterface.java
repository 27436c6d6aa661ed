// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// the app's view of the engine: its mode, its apps and its context.
package com.ralnevo.privateme.client;

import android.content.Context;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.proto.AppSetting;
import com.ralnevo.privateme.server.pm.TAppManagerService;

import java.util.List;

public class AppInterface {
    private static final AppInterface INSTANCE = new AppInterface();

    public static AppInterface get() {
        return INSTANCE;
    }

    /** This engine runs each hidden app on its own, never in global mode. */
    public boolean isGlobalMode() {
        return false;
    }

    public List<AppSetting> getApps() {
        return TAppManagerService.get().getAllApps();
    }

    public boolean isUpdateEnabled() {
        return true;
    }

    public Context getContext() {
        return PrivateApp.getContext();
    }
}
