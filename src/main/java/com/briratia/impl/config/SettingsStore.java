// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.config;

import android.content.Context;

public class SettingsStore {
    private static final SettingsStore SKELETON_INSTANCE = new SettingsStore();
    public static SettingsStore getInstance(Context context) { return SKELETON_INSTANCE; }

    public Settings getSettings() {
        return null;
    }
}
