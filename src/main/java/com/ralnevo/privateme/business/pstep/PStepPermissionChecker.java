// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.Context;

public class PStepPermissionChecker {
    public static boolean hasPermission(Context context) {
        return false;
    }
}
