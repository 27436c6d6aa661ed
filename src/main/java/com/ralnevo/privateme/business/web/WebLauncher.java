// SKELETON: compile-only; replace with real code (issue 4)
package com.ralnevo.privateme.business.web;

import android.content.Context;

public class WebLauncher {
    public static void openUrl(String s, Context context) {
    }
}
