// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.model;

import android.content.Context;

public class ClickRecord {
    public String sessionId;

    public String trackUrl;

    public String placementId;

    public ClickRecord(String s, long l, String s2, String s3, String s4, String s5, String s6, int i, String s7, String s8) {
    }

    public boolean isStale(Context context) {
        return false;
    }
}
