/*
 * Holds one saved click as final fields and converts it to and from a flat JSON string so it can
 * be stored as text. isStale uses the click time to decide whether the record still counts for its
 * package.
 */
package com.briratia.impl.model;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A saved click: which campaign, when, for which package, and where its install is reported.
 */
public class ClickRecord {
    /** A click older than this no longer counts for its package. */
    static final long FRESH_MILLIS = 24L * 60 * 60 * 1000;
    public final String campId;
    public final long time;
    public final String trackUrl;
    public final String packageName;
    public final String placementId;
    public final String link;
    public final String extra;
    public final int clickType;
    public final String sessionId;
    public final String tag;

    public ClickRecord(String campId, long time, String trackUrl, String packageName, String placementId,
                       String link, String extra, int clickType, String sessionId, String tag) {
        this.campId = campId;
        this.time = time;
        this.trackUrl = trackUrl;
        this.packageName = packageName;
        this.placementId = placementId;
        this.link = link;
        this.extra = extra;
        this.clickType = clickType;
        this.sessionId = sessionId;
        this.tag = tag;
    }

    /** Older than a day, or from the future (a clock set back). */
    public boolean isStale(Context context) {
        // Example: a click made 25 hours ago has an age of 90,000,000 ms, above FRESH_MILLIS of
        // 86,400,000, so it is stale. A negative age means time lies ahead of the clock.
        long age = System.currentTimeMillis() - time;
        return age < 0 || age > FRESH_MILLIS;
    }

    public String toJson() {
        try {
            return new JSONObject().put("camp_id", campId).put("time", time).put("track_url", trackUrl)
                    .put("package", packageName).put("placement_id", placementId).put("link", link)
                    .put("extra", extra).put("click_type", clickType).put("session_id", sessionId)
                    .put("tag", tag).toString();
        } catch (JSONException e) {
            // Every key is a fixed string and only strings, longs and ints are written, so the
            // checked exception is just wrapped.
            throw new IllegalStateException(e);
        }
    }

    public static ClickRecord fromJson(String text) throws JSONException {
        JSONObject o = new JSONObject(text);
        // A null field, which put leaves out, reads back as null. A missing time or clickType
        // reads as 0, and a time of 0 makes the record stale.
        return new ClickRecord(o.optString("camp_id", null), o.optLong("time"), o.optString("track_url", null),
                o.optString("package", null), o.optString("placement_id", null), o.optString("link", null),
                o.optString("extra", null), o.optInt("click_type"), o.optString("session_id", null),
                o.optString("tag", null));
    }
}
