/*
 * Declares the bookmark table, webpage_collection, and its provider Uri; the columns given to
 * DbTable are the ones queryBookmarks reads and addBookmark writes.
 */
package com.ralnevo.privateme.browser.db;

import android.net.Uri;

import com.ralnevo.privateme.business.db.DbTable;

/** The webpage_collection table of browser.db. */
public class BookmarkUris extends DbTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.browser/webpage_collection");

    public BookmarkUris(String authority) {
        super(authority, "webpage_collection", "url TEXT, title TEXT, createTime INTEGER, updateTime INTEGER, visitTime INTEGER");
    }
}
