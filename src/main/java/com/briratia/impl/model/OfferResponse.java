package com.briratia.impl.model;

import com.briratia.impl.config.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An answer of the ad server: {"code": 200, "mode": 0, "ttl": seconds, "tracking": {"url": ...},
 * "offers": [offer, ...], "config": settings}; only code is required.
 */
public class OfferResponse {
    /** An answer is kept this long when it names no ttl. */
    static final long DEFAULT_TTL_SECONDS = 3600;
    /** 200: fresh offers; 300: offers to use as cached, or none (use the cache); else an error (0: no answer). */
    public int code;
    public boolean fromCache;
    /** 1: no offers are asked for recorded packages. */
    public int mode;
    public OfferResponse.Tracking tracking;
    /** The offers as JSONObjects (Campaign.fromJson); null when the answer has none. */
    public List<Object> offers;
    public Settings config;
    long expiresAt;

    public static OfferResponse failed(int code) {
        OfferResponse response = new OfferResponse();
        response.code = code;
        return response;
    }

    public static OfferResponse parse(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        OfferResponse response = new OfferResponse();
        response.code = json.getInt("code");
        response.mode = json.optInt("mode");
        response.expiresAt = System.currentTimeMillis() + json.optLong("ttl", DEFAULT_TTL_SECONDS) * 1000L;
        JSONObject tracking = json.optJSONObject("tracking");
        if (tracking != null) {
            response.tracking = new Tracking();
            response.tracking.url = tracking.optString("url", null);
        }
        JSONArray offers = json.optJSONArray("offers");
        if (offers != null) {
            response.offers = new ArrayList<Object>();
            for (int i = 0; i < offers.length(); i++) response.offers.add(offers.getJSONObject(i));
        }
        JSONObject config = json.optJSONObject("config");
        if (config != null) response.config = Settings.fromJson(config);
        return response;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    /** The URL that reports which campaigns a load delivered. */
    public static class Tracking {
        public String url;
    }
}
