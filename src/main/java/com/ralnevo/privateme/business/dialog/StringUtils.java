package com.ralnevo.privateme.business.dialog;

import java.util.Locale;

public final class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The device's country code, as the ad control's "lo" parameter. */
    public static String getLocale() {
        return Locale.getDefault().getCountry();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
