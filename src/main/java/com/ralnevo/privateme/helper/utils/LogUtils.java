/*
 * Each level method formats its arguments the same way and passes the text to android.util.Log;
 * log and debug both write at debug level.
 */
package com.ralnevo.privateme.helper.utils;

import android.util.Log;

/** Logging with String.format arguments. */
public final class LogUtils {
    public static void log(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void verbose(String tag, String format, Object... args) {
        Log.v(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is used as is, so a literal percent sign in it cannot make
        // String.format throw.
        return args.length == 0 ? format : String.format(format, args);
    }
}
