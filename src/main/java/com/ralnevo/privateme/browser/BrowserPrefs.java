// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

public class BrowserPrefs {
    public static long getLong(String key, long files) {
        return 0L;
    }

    public static void putLong(String s, long l) {
    }

    public static boolean getBoolean(String key, boolean files) {
        return false;
    }
}
