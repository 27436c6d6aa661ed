/*
 * Formats a visit time with the platform's DateUtils, and picks the flags by whether the time
 * falls on today's calendar day in the default time zone.
 */
package com.ralnevo.privateme.browser.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

/** A visit time: the time of day for today, the date otherwise. */
public final class TimeFormatter {
    public static String format(Context context, long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Both the year and the day of year are compared, so the same date a year earlier is shown
        // as a date, not as a time.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        int flags = today ? DateUtils.FORMAT_SHOW_TIME : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        return DateUtils.formatDateTime(context, time, flags);
    }
}
