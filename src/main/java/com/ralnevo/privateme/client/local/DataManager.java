/*
 * Each getter and setter picks its preferences file from an optional trailing enum argument and
 * reads or writes one key in it. Reads fall back to null, 0, 0L or false for an absent key. Writes
 * use apply, so memory is updated at once and disk later. The lock state is a volatile field of
 * the singleton, not a stored preference.
 */
package com.ralnevo.privateme.client.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevo.privateme.PrivateApp;

/**
 * The app's key/value store on SharedPreferences; each DATA_FILES value is one file, the default
 * file when none is given. The lock state lives in memory: locked at process start.
 */
public class DataManager {
    public enum DATA_FILES {
        FILE_DEFAULT, FILE_AD
    }

    private static final DataManager INSTANCE = new DataManager();
    /**
     * Starts at 1, which counts as locked, so each new process begins locked.
     */
    private volatile int lockState = 1;

    public static DataManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(DATA_FILES... files) {
        // Enum arguments past the first are ignored; the file name is the constant's name in lower
        // case, so FILE_AD maps to file_ad.
        DATA_FILES file = files.length > 0 ? files[0] : DATA_FILES.FILE_DEFAULT;
        return PrivateApp.getContext().getSharedPreferences(file.name().toLowerCase(), Context.MODE_PRIVATE);
    }

    public String getString(String key, DATA_FILES... files) {
        return prefs(files).getString(key, null);
    }

    public void putString(String key, String value, DATA_FILES... files) {
        prefs(files).edit().putString(key, value).apply();
    }

    public int getInt(String key, DATA_FILES... files) {
        return prefs(files).getInt(key, 0);
    }

    public void putInt(String key, int value, DATA_FILES... files) {
        prefs(files).edit().putInt(key, value).apply();
    }

    public long getLong(String key, DATA_FILES... files) {
        return prefs(files).getLong(key, 0L);
    }

    public void putLong(String key, long value, DATA_FILES... files) {
        prefs(files).edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, DATA_FILES... files) {
        return prefs(files).getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value, DATA_FILES... files) {
        prefs(files).edit().putBoolean(key, value).apply();
    }

    /** 0: unlocked; anything else: locked. */
    public void setLockState(int state) {
        lockState = state;
    }

    public int getLockState() {
        return lockState;
    }
}
