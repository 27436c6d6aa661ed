// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

import android.content.Context;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        return false;
    }
}
