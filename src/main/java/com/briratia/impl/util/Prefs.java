// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.util;

import android.content.Context;

public class Prefs {
    public static String getAppKey(Context context) {
        return null;
    }

    public static int getDefaultAdsNum(Context context) {
        return 0;
    }

    public static void setCounters(Context context, int i, int i2) {
    }

    public static void updateRecordTime(Context context) {
    }

    public static void updateRecordCount(Context context) {
    }

    public static Prefs.PackageState getPackageState(Context context, String s) {
        return null;
    }

    public static class PackageState {
        public boolean handled;
    }
}
