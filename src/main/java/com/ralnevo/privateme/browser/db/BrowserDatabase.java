/*
 * Opens browser.db at version 1 and registers four table objects on the parent helper. When the
 * database file is first created, it seeds website_tab with default title and URL pairs read from
 * resources.
 */
package com.ralnevo.privateme.browser.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.db.BusinessDbHelper;

/**
 * 浏览器数据库
 */
public final class BrowserDatabase extends BusinessDbHelper {
    private final Context context;

    public BrowserDatabase(Context context) {
        super(context, "browser.db", null, 1);
        this.context = context;
        tables.put("website_tab", new WebsiteTabTable("com.ralnevo.privateme.browser"));
        tables.put("webpage_collection", new BookmarkUris("com.ralnevo.privateme.browser"));
        tables.put("webpage_history", new HistoryContract("com.ralnevo.privateme.browser"));
        tables.put("host_stat", new HostStatTable("com.ralnevo.privateme.browser"));
    }

    /** A new browser.db gets the home grid's default websites. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The parent's creation step runs first; only then are the default websites inserted.
        super.onCreate(db);
        String[] titles = context.getResources().getStringArray(R.array.browser_website_titles);
        String[] urls = context.getResources().getStringArray(R.array.browser_website_urls);
        // Titles and URLs are paired by index, and the loop follows titles.length, so the URL
        // array needs at least as many entries. Each pair becomes one row.
        for (int i = 0; i < titles.length; i++) {
            ContentValues values = new ContentValues();
            values.put("title", titles[i]);
            values.put("url", urls[i]);
            db.insert("website_tab", null, values);
        }
    }
}
