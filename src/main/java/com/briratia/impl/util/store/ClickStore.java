/*
 * Keeps one JSON click record per package in a private preferences file, keyed by the package
 * name, so a newer save replaces the older one; find turns the stored text back into a
 * ClickRecord.
 */
package com.briratia.impl.util.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.briratia.impl.model.ClickRecord;

import org.json.JSONException;

/**
 * The latest click record of each package.
 */
public class ClickStore {
    private static final String FILE = "etap_clicks";
    private final SharedPreferences prefs;

    private ClickStore(Context context) {
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static ClickStore getInstance(Context context) {
        // Each call builds a new store object, but all of them read and write the same preferences
        // file.
        return new ClickStore(context);
    }

    /** A record with no package is not kept. */
    public void save(ClickRecord record) {
        if (!TextUtils.isEmpty(record.packageName)) prefs.edit().putString(record.packageName, record.toJson()).apply();
    }

    public ClickRecord find(String packageName) {
        String json = prefs.getString(packageName, null);
        try {
            // A stored value that fails to parse reads the same as no record.
            return json == null ? null : ClickRecord.fromJson(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
