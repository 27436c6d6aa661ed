package com.briratia.impl.config;

import org.json.JSONObject;

/**
 * The server's settings for package records ("config" of an offers answer): whether offers are
 * asked for recorded packages, whether always, and until when the settings hold.
 */
public class Settings {
    public boolean enabled;
    boolean forced;
    long activeUntil;

    /** From an answer's config: {"enabled": true, "forced": false, "ttl": seconds}. */
    public static Settings fromJson(JSONObject json) {
        Settings settings = new Settings();
        settings.enabled = json.optBoolean("enabled");
        settings.forced = json.optBoolean("forced");
        settings.activeUntil = System.currentTimeMillis() + json.optLong("ttl") * 1000L;
        return settings;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isActive() {
        return System.currentTimeMillis() < activeUntil;
    }
}
