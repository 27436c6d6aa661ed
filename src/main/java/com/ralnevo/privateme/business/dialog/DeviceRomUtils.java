/*
 * Checks the build's manufacturer string against one fixed name, ignoring case.
 */
package com.ralnevo.privateme.business.dialog;

import android.os.Build;

public final class DeviceRomUtils {
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
