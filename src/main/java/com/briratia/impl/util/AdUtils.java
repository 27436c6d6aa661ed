package com.briratia.impl.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.briratia.Ad;
import com.briratia.impl.OfferCallback;
import com.briratia.impl.model.Campaign;
import com.briratia.impl.model.ClickRecord;
import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.model.OfferResponse;
import com.briratia.impl.util.store.ClickStore;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's helpers: tracking URLs, building ads from offers, opening click targets, package checks.
 */
public class AdUtils {
    private static final String TAG = "EtapUtils";
    private static final String[] EXCLUDED_PREFIXES = {"com.android.", "com.google.android."};

    /** The URL with the placement, the session and, if given, the campaign ids as parameters. */
    public static Uri.Builder buildTrackUri(String url, String placementId, String sessionId, String campIds) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (placementId != null) builder.appendQueryParameter("placement_id", placementId);
        if (sessionId != null) builder.appendQueryParameter("session_id", sessionId);
        if (campIds != null) builder.appendQueryParameter("camp_ids", campIds);
        return builder;
    }

    /**
     * Campaigns from the offers, at most adsNum, each with a creative of a requested size (the
     * build's creatives, else those given to init; comma-separated), for the placement and session.
     * Offers whose app is installed are consumed, and so are cached ones already clicked.
     * Returns null when there are no offers. loadingCache, tracking and config belong to the whole
     * answer; a campaign is built from its offer alone.
     */
    public static List<Ad> buildAds(boolean loadingCache, Context context, List<Object> offers, int adsNum, String creatives,
                                    String placementId, OfferResponse.Tracking tracking, String requestSid, Object config,
                                    boolean fromCache) {
        if (offers == null || offers.isEmpty()) return null;
        String sizes = TextUtils.isEmpty(creatives) ? Prefs.getCreatives(context) : creatives;
        List<Ad> ads = new ArrayList<Ad>();
        for (Object offer : offers) {
            if (ads.size() >= adsNum) break;
            Campaign campaign = Campaign.fromJson((JSONObject) offer);
            String pkg = campaign.getPackageName();
            if (pkg != null && OfferCallback.isPackageInstalled(context, pkg)) continue;
            if (fromCache && pkg != null) {
                ClickRecord click = ClickStore.getInstance(context).find(pkg);
                if (click != null && !click.isStale(context)) continue;
            }
            if (!TextUtils.isEmpty(sizes) && !hasCreative(campaign, sizes)) continue;
            campaign.placementId = placementId;
            campaign.sessionId = requestSid;
            ads.add(campaign);
        }
        return ads;
    }

    private static boolean hasCreative(Campaign campaign, String sizes) {
        for (String size : sizes.split(",")) {
            for (String url : campaign.getCreatives(size.trim())) {
                if (!TextUtils.isEmpty(url)) return true;
            }
        }
        return false;
    }

    public static boolean isActivityDeclared(Context context, Class<?> activity) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, activity), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the target: a market link (market:// or the Play site) or no link at all opens the
     * app's market page, with the target's extra as referrer; any other link opens as it is.
     */
    public static void openTarget(Context context, ClickTarget target) {
        Uri uri = TextUtils.isEmpty(target.link) ? null : Uri.parse(target.link);
        String pkg = uri == null ? target.packageName : null;
        if (uri != null && ("market".equals(uri.getScheme()) || "play.google.com".equals(uri.getHost()))) {
            pkg = uri.getQueryParameter("id");
        }
        if (!TextUtils.isEmpty(pkg)) {
            Uri.Builder market = Uri.parse("market://details").buildUpon().appendQueryParameter("id", pkg);
            if (!TextUtils.isEmpty(target.extra)) market.appendQueryParameter("referrer", target.extra);
            uri = market.build();
        }
        if (uri == null) return;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "nothing opens " + uri);
        }
    }

    /** The platform's own packages are not recorded for offers. */
    public static boolean isExcluded(String packageName) {
        for (String prefix : EXCLUDED_PREFIXES) {
            if (packageName.startsWith(prefix)) return true;
        }
        return "android".equals(packageName);
    }

    /** An installed app that is not part of the system gets offers of its own. */
    public static boolean isPackageEligible(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
