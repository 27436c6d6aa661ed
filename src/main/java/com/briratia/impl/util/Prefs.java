/*
 * Stores the SDK's values in one private SharedPreferences file: init writes the settings in one
 * edit, the getters fall back to defaults when a key is missing, and the counters and the
 * handled-package set are updated by reading the old value and writing a new one. The record keys
 * come from Strings but live in the same file as the local keys. appendCounters reads back what
 * setCounters and the increment methods wrote.
 */
package com.briratia.impl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.briratia.impl.Strings;

import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's stored values: the settings EtapLib.init gives, the package records' time and
 * count, the package fetches' count and the packages already handled.
 */
public class Prefs {
    private static final String FILE = "etap_prefs";
    private static final String KEY_APP_KEY = "app_key";
    private static final String KEY_ADS_NUM = "ads_num";
    private static final String KEY_CREATIVES = "creatives";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_FETCH_COUNT = "fetch_count";
    private static final String KEY_HANDLED = "handled_packages";
    /** Ads per load when init gave none. */
    private static final int DEFAULT_ADS_NUM = 1;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void init(Context context, String appKey, int adsNum, String creatives, String channel) {
        prefs(context).edit().putString(KEY_APP_KEY, appKey).putInt(KEY_ADS_NUM, adsNum)
                .putString(KEY_CREATIVES, creatives).putString(KEY_CHANNEL, channel).apply();
    }

    public static String getAppKey(Context context) {
        return prefs(context).getString(KEY_APP_KEY, null);
    }

    /**
     * A stored 0 or negative value, or none at all, gives DEFAULT_ADS_NUM; for example, init with
     * adsNum 0 means 1 ad per load.
     */
    public static int getDefaultAdsNum(Context context) {
        int adsNum = prefs(context).getInt(KEY_ADS_NUM, 0);
        return adsNum > 0 ? adsNum : DEFAULT_ADS_NUM;
    }

    /** The creative sizes init gave (comma-separated), or null. */
    public static String getCreatives(Context context) {
        return prefs(context).getString(KEY_CREATIVES, null);
    }

    public static String getChannel(Context context) {
        // Unlike the other getters, a missing channel gives the empty string rather than null.
        return prefs(context).getString(KEY_CHANNEL, "");
    }

    /** Sets the record count and the package fetches' count. */
    public static void setCounters(Context context, int records, int fetches) {
        prefs(context).edit().putInt(Strings.RECORD_KEY_COUNT, records).putInt(KEY_FETCH_COUNT, fetches).apply();
    }

    /** Adds both counts to an offers request. */
    public static void appendCounters(Context context, Uri.Builder uri) {
        // Missing counts are sent as 0, giving records=0 and fetches=0 before anything was stored.
        SharedPreferences p = prefs(context);
        uri.appendQueryParameter("records", String.valueOf(p.getInt(Strings.RECORD_KEY_COUNT, 0)))
                .appendQueryParameter("fetches", String.valueOf(p.getInt(KEY_FETCH_COUNT, 0)));
    }

    public static void updateRecordTime(Context context) {
        prefs(context).edit().putLong(Strings.RECORD_KEY_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Synchronized so two callers cannot read the same count and both write it plus one; apply
     * writes to disk in the background, but the in-memory value changes at once.
     */
    public static synchronized void updateRecordCount(Context context) {
        SharedPreferences p = prefs(context);
        p.edit().putInt(Strings.RECORD_KEY_COUNT, p.getInt(Strings.RECORD_KEY_COUNT, 0) + 1).apply();
    }

    public static synchronized void countFetch(Context context) {
        SharedPreferences p = prefs(context);
        p.edit().putInt(KEY_FETCH_COUNT, p.getInt(KEY_FETCH_COUNT, 0) + 1).apply();
    }

    public static Prefs.PackageState getPackageState(Context context, String packageName) {
        PackageState state = new PackageState();
        // Only the handled flag is filled; a package never added reads as not handled.
        state.handled = prefs(context).getStringSet(KEY_HANDLED, new HashSet<String>()).contains(packageName);
        return state;
    }

    public static synchronized void setHandled(Context context, String packageName) {
        // The set from getStringSet is copied before adding, because the returned instance must
        // not be changed in place.
        Set<String> handled = new HashSet<String>(prefs(context).getStringSet(KEY_HANDLED, new HashSet<String>()));
        handled.add(packageName);
        prefs(context).edit().putStringSet(KEY_HANDLED, handled).apply();
    }

    /** Whether offers were already asked for, or the package reported. */
    public static class PackageState {
        public boolean handled;
    }
}
