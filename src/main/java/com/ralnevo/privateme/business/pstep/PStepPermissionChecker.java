package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The floating step needs the "display over other apps" permission (granted at install before M). */
public class PStepPermissionChecker {
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
