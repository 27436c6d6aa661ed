/*
 * True for apps in the system image, including system apps updated since, when either flag bit is
 * set.
 */
package com.ralnevo.privateme.helper.utils;

import android.content.pm.ApplicationInfo;

public final class PackageUtils {
    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }
}
