// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.util;

import android.content.Context;
import android.net.Uri;
import com.briratia.Ad;
import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.model.OfferResponse;
import java.util.ArrayList;
import java.util.List;

public class AdUtils {
    public static Uri.Builder buildTrackUri(String s, String s2, String s3, String s4) {
        return null;
    }

    public static List<Ad> buildAds(boolean b, Context context, List<Object> list, int i, String s, String s2, OfferResponse.Tracking tracking, String s3, Object o, boolean b2) {
        return new ArrayList<>();
    }

    public static boolean isActivityDeclared(Context context, Class<?> cls) {
        return false;
    }

    public static void openTarget(Context context, ClickTarget clickTarget) {
    }

    public static boolean isExcluded(String s) {
        return false;
    }

    public static boolean isPackageEligible(Context context, String s) {
        return false;
    }

    public static boolean fileExists(String s) {
        return false;
    }
}
