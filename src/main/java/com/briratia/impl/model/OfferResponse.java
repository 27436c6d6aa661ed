// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.model;

import java.util.List;

public class OfferResponse {
    public int code;

    public boolean fromCache;

    public int mode;

    public OfferResponse.Tracking tracking;

    public List<Object> offers;

    public Object config;

    public boolean isExpired() {
        return false;
    }

    public static class Tracking {
        public String url;
    }
}
