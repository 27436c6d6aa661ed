package com.ralnevo.privateme.browser.utils;

import android.content.Context;
import android.text.format.DateUtils;

/** A visit time: the time of day for today, the date otherwise. */
public final class TimeFormatter {
    public static String format(Context context, long time) {
        int flags = DateUtils.isToday(time) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context, time, flags);
    }
}
