/*
 * Static access to the private "browser" SharedPreferences file. Each call looks the file up again
 * through the app context. Writes go out with apply, so they return before the disk write ends.
 */
package com.ralnevo.privateme.browser;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevo.privateme.PrivateApp;

/** The browser's own settings, kept in the "browser" preferences file. */
public final class BrowserPrefs {

    private static SharedPreferences prefs() {
        return PrivateApp.getContext().getSharedPreferences("browser", Context.MODE_PRIVATE);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
