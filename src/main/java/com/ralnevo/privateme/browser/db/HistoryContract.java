/*
 * Declares the webpage_history table and its provider Uri; getHistories reads all five columns and
 * sorts them on time.
 */
package com.ralnevo.privateme.browser.db;

import android.net.Uri;

import com.ralnevo.privateme.business.db.DbTable;

/** The webpage_history table of browser.db. */
public class HistoryContract extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.browser/webpage_history");

    public HistoryContract(String authority) {
        super(authority, "webpage_history", "title TEXT, url TEXT, time INTEGER, path TEXT, logoPath TEXT");
    }
}
