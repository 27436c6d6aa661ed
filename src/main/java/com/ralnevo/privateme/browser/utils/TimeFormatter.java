// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.utils;

import android.content.Context;

public class TimeFormatter {
    public static String format(Context context, long l) {
        return null;
    }
}
