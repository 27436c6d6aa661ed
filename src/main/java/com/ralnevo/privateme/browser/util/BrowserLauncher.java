// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.util;

import android.content.Context;
import java.io.File;

public class BrowserLauncher {
    public static String getSearchEngine() {
        return null;
    }

    public static String formatUrl(String s) {
        return null;
    }

    public static boolean shouldShowAd(String s) {
        return false;
    }

    public static void recordAdShown() {
    }

    public static void recordAdPeriodStart() {
    }

    public static void open(Context context, String s) {
    }

    public static File getIconFile(String s) {
        return null;
    }
}
