package com.briratia.impl.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Where a click leads: the campaign's link, or once resolved the link its redirects end at.
 */
public class ClickTarget implements Serializable {
    public static final int STATE_NEW = 0;
    public static final int STATE_RESOLVED = 1;
    public final String campId;
    public final String packageName;
    public final String link;
    public final int state;
    public final String tag;
    /** Referrer handed to the market page. */
    public String extra;

    public ClickTarget(String campId, String packageName, String link, int state, String tag) {
        this.campId = campId;
        this.packageName = packageName;
        this.link = link;
        this.state = state;
        this.tag = tag;
    }

    /** Not resolved, or resolved to no link. */
    public boolean isInvalid() {
        return state != STATE_RESOLVED || TextUtils.isEmpty(link);
    }
}
