// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SiteIcons {
    public static Drawable getIconDrawable(Context context, String s) {
        return null;
    }

    public static String getIconText(String s) {
        return null;
    }
}
