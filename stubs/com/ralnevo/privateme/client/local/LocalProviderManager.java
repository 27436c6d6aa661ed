// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// package and provider look-ups, answered by this device's package manager.
package com.ralnevo.privateme.client.local;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.ralnevo.privateme.PrivateApp;

public class LocalProviderManager {
    private static final LocalProviderManager INSTANCE = new LocalProviderManager();

    public static LocalProviderManager get() {
        return INSTANCE;
    }

    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        try {
            return PrivateApp.getContext().getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public ProviderInfo resolveContentProvider(String authority, int flags, int userId) {
        return PrivateApp.getContext().getPackageManager().resolveContentProvider(authority, flags);
    }
}
