package com.briratia;

import java.util.List;

/**
 * An ad of the Etap SDK, as the app shows it: its campaign id, texts, icon and creatives.
 */
public abstract class Ad {
    /** Creative sizes, as the app asks for them (EtapAdConfig.setCreatives) and reads them. */
    public static final String AD_CREATIVE_SIZE_1200x627 = "1200x627";
    public static final String AD_CREATIVE_SIZE_320X200 = "320x200";

    public abstract String getCampId();

    public abstract String getName();

    public abstract String getDescription();

    /** The icon's URL. */
    public abstract String getIcon();

    /** The creatives' URLs of one size; empty when the ad has none of it. */
    public abstract List<String> getCreatives(String size);
}
