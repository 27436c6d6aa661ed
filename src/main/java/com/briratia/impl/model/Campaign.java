// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.model;

import com.briratia.Ad;

public class Campaign extends Ad {
    public String impressionUrl;

    public String placementId;

    public String sessionId;

    public String extraImpressionUrls;

    public String source;

    public String link;

    public String extra;

    public int clickType;

    public String tag;

    public String clickUrl;

    public String extraClickUrls;

    public String getPackageName() {
        return null;
    }

    public String getCampId() {
        return null;
    }
}
