// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's client.local.LocalProviderManager (outside code no registry serves).
package com.ralnevo.privateme.client.local;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

public class LocalProviderManager {
    private static final LocalProviderManager SKELETON_INSTANCE = new LocalProviderManager();
    public static LocalProviderManager get() { return SKELETON_INSTANCE; }

    public PackageInfo getPackageInfo(String s, int i, int i2) {
        return null;
    }

    public ProviderInfo resolveContentProvider(String s, int i, int i2) {
        return null;
    }
}
