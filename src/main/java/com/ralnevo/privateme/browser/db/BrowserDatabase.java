package com.ralnevo.privateme.browser.db;

import android.content.Context;

import com.ralnevo.privateme.business.db.BusinessDbHelper;

/**
 * 浏览器数据库
 */
public final class BrowserDatabase extends BusinessDbHelper {

    /**
     * Opens browser.db at schema version 1 and registers the four browser tables under these keys.
     */
    public BrowserDatabase(Context paramContext) {
        super(paramContext, "browser.db", null, 1);
        tables.put("website_tab", new WebsiteTabTable("com.ralnevo.privateme.browser"));
        tables.put("webpage_collection", new BookmarkUris("com.ralnevo.privateme.browser"));
        tables.put("webpage_history", new HistoryContract("com.ralnevo.privateme.browser"));
        tables.put("host_stat", new HostStatTable("com.ralnevo.privateme.browser"));
    }
}
