/*
 * Declares host_stat: one row per host, held unique, with the visit count that recordVisit
 * increments.
 */
package com.ralnevo.privateme.browser.db;

import android.net.Uri;

import com.ralnevo.privateme.business.db.DbTable;

/** The host_stat table of browser.db. */
public class HostStatTable extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.browser/host_stat");

    public HostStatTable(String authority) {
        super(authority, "host_stat", "host TEXT UNIQUE, count INTEGER");
    }
}
