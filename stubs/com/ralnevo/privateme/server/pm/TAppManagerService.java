// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// the apps of the private space: packages installed on this device that were added to it.
package com.ralnevo.privateme.server.pm;

import com.ralnevo.privateme.helper.proto.AppSetting;

import java.util.ArrayList;
import java.util.List;

public class TAppManagerService {
    private static final TAppManagerService INSTANCE = new TAppManagerService();
    private final List<AppSetting> apps = new ArrayList<>();

    public static TAppManagerService get() {
        return INSTANCE;
    }

    /** Adds an installed package to the private space. */
    public synchronized void addApp(String packageName) {
        for (AppSetting setting : apps) {
            if (setting.packageName.equals(packageName)) {
                return;
            }
        }
        apps.add(new AppSetting(packageName));
    }

    public synchronized List<AppSetting> getAllApps() {
        return new ArrayList<>(apps);
    }
}
