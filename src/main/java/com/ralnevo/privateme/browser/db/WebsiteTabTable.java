/*
 * Declares website_tab, the title and url pairs that getWebsites reads in _id order for the home
 * grid.
 */
package com.ralnevo.privateme.browser.db;

import android.net.Uri;

import com.ralnevo.privateme.business.db.DbTable;

/** The website_tab table of browser.db. */
public class WebsiteTabTable extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.browser/website_tab");

    public WebsiteTabTable(String authority) {
        super(authority, "website_tab", "title TEXT, url TEXT");
    }
}
