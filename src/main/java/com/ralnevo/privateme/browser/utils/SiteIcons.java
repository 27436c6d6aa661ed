package com.ralnevo.privateme.browser.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;

import com.ralnevo.privateme.business.util.DensityUtils;

/** The stand-in icon of a site without a saved icon: a coloured tile and the host's first letter. */
public final class SiteIcons {
    private static final int[] COLORS = {
            0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFF8E24AA, 0xFFFB8C00, 0xFF00897B};

    public static Drawable getIconDrawable(Context context, String url) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 5.0F));
        String host = getHost(url);
        // Masking the sign bit keeps the hash non-negative, so the remainder is a valid index from
        // 0 to 5, and the same host always gets the same colour.
        drawable.setColor(host.isEmpty() ? Color.GRAY : COLORS[(host.hashCode() & 0x7fffffff) % COLORS.length]);
        return drawable;
    }

    public static String getIconText(String url) {
        String host = getHost(url);
        return host.isEmpty() ? "" : host.substring(0, 1).toUpperCase();
    }

    private static String getHost(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        return host.startsWith("www.") ? host.substring(4) : host;
    }
}
