/*
 * Persists the server's package-record settings in a private preferences file and reads them back
 * as a Settings object. Each getInstance call makes a new wrapper over the same file.
 */
package com.briratia.impl.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the latest settings the server sent; none kept means disabled and inactive.
 */
public class SettingsStore {
    private static final String FILE = "etap_settings";
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        return new SettingsStore(context);
    }

    public Settings getSettings() {
        Settings settings = new Settings();
        settings.enabled = prefs.getBoolean("enabled", false);
        settings.forced = prefs.getBoolean("forced", false);
        // A stored expiry of 0, meaning nothing was saved, makes isActive false, as does any time
        // already past.
        settings.activeUntil = prefs.getLong("active_until", 0);
        return settings;
    }

    public void save(Settings settings) {
        prefs.edit().putBoolean("enabled", settings.enabled).putBoolean("forced", settings.forced)
                .putLong("active_until", settings.activeUntil).apply();
    }
}
