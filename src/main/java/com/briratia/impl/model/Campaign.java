package com.briratia.impl.model;

import com.briratia.Ad;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An offer of the ad server as an ad: texts, creatives, the app it promotes, its link and click
 * type, and the URLs that report impressions, clicks and installs.
 */
public class Campaign extends Ad {
    private String campId;
    private String name;
    private String description;
    private String icon;
    private String packageName;
    private final Map<String, List<String>> creatives = new HashMap<String, List<String>>();
    public String impressionUrl;
    /** Set when the campaign is built for a load: its placement and the load's session. */
    public String placementId;
    public String sessionId;
    /** Comma-separated URLs sent on every impression, and on every click. */
    public String extraImpressionUrls;
    public String extraClickUrls;
    /** Where an install is reported (a click record's track URL). */
    public String source;
    public String link;
    /** Referrer handed to the market page. */
    public String extra;
    /** 0: resolve the link behind an overlay; 1, 4: use an earlier resolution; 5: resolve, then open; others: open. */
    public int clickType;
    public String tag;
    public String clickUrl;

    /** One offer: {"id", "name", "description", "icon", "package", "creatives": {size: [urls]}, "link", "click_type", ...}. */
    public static Campaign fromJson(JSONObject offer) {
        Campaign c = new Campaign();
        c.campId = offer.optString("id");
        c.name = offer.optString("name");
        c.description = offer.optString("description");
        c.icon = offer.optString("icon", null);
        c.packageName = offer.optString("package", null);
        JSONObject sizes = offer.optJSONObject("creatives");
        if (sizes != null) {
            for (Iterator<String> it = sizes.keys(); it.hasNext(); ) {
                String size = it.next();
                JSONArray urls = sizes.optJSONArray(size);
                List<String> list = new ArrayList<String>();
                for (int i = 0; urls != null && i < urls.length(); i++) list.add(urls.optString(i));
                c.creatives.put(size, list);
            }
        }
        c.impressionUrl = offer.optString("impression_url", null);
        c.extraImpressionUrls = offer.optString("extra_impression_urls", null);
        c.clickUrl = offer.optString("click_url", null);
        c.extraClickUrls = offer.optString("extra_click_urls", null);
        c.source = offer.optString("track_url", null);
        c.link = offer.optString("link", null);
        c.extra = offer.optString("extra", null);
        c.clickType = offer.optInt("click_type");
        c.tag = offer.optString("tag", null);
        return c;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getCampId() {
        return campId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public List<String> getCreatives(String size) {
        List<String> list = creatives.get(size);
        return list != null ? list : Collections.<String>emptyList();
    }
}
