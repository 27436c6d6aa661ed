/*
 * Maps the browser's four provider tables to model objects. Each read runs a ContentResolver
 * query, walks the cursor and closes it in a finally block; each write is an insert, update or
 * delete on a table's CONTENT_URI. All bookmark reads share queryBookmarks, which caps the list at
 * a given count and marks every row as a favorite. A null cursor yields an empty list rather than
 * an exception. Static and instance methods both reach the same resolver of the application
 * context.
 */
package com.ralnevo.privateme.browser.data;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.db.BookmarkUris;
import com.ralnevo.privateme.browser.db.HistoryContract;
import com.ralnevo.privateme.browser.db.HostStatTable;
import com.ralnevo.privateme.browser.db.WebsiteTabTable;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks, history, the home's websites and the visit counts per host, read and written through
 * the ContentResolver (BrowserProvider), so that observers of the table URIs see every change.
 * Call it off the main thread.
 */
public class BrowserDataManager {
    private static final BrowserDataManager INSTANCE = new BrowserDataManager();

    public static BrowserDataManager getInstance() {
        return INSTANCE;
    }

    private static ContentResolver resolver() {
        return PrivateApp.getContext().getContentResolver();
    }

    /** Every bookmark, newest first (the collections screen). */
    public List<BookmarkInfo> getFavorites() {
        // Integer.MAX_VALUE sets no real cap, so queryBookmarks reads until the cursor ends.
        return queryBookmarks(null, null, "createTime DESC", Integer.MAX_VALUE);
    }

    /** The count most recent bookmarks, by last visit or else creation (the browser home). */
    public List<BookmarkInfo> getBookmarks(int count) {
        // SQLite's scalar MAX picks the later of the two times in each row; for example, visitTime
        // 0 and createTime 500 sorts as 500.
        return queryBookmarks(null, null, "MAX(visitTime, createTime) DESC", count);
    }

    public BookmarkInfo findBookmark(String url) {
        // A null url returns null without querying the provider.
        if (url == null) {
            return null;
        }
        // Only the first match is read; if several rows share the url, the one returned depends on
        // the provider's default order, since no sort is given.
        List<BookmarkInfo> list = queryBookmarks("url = ?", new String[]{url}, null, 1);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Inserts the bookmark and gives it the new row's id. */
    public void addBookmark(BookmarkInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.url);
        values.put("title", info.title);
        values.put("createTime", info.createTime);
        values.put("updateTime", info.updateTime);
        values.put("visitTime", info.visitTime);
        Uri row = resolver().insert(BookmarkUris.CONTENT_URI, values);
        // If the insert returns null, info.id keeps whatever value it had.
        if (row != null) {
            // The id is the last path segment of the returned row Uri, narrowed to int.
            info.id = (int) ContentUris.parseId(row);
        }
    }

    public static void removeBookmark(int id) {
        resolver().delete(BookmarkUris.CONTENT_URI, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Every history row, newest first. */
    public static List<HistoryInfo> getHistories() {
        List<HistoryInfo> list = new ArrayList<>();
        // A null projection reads every column; getColumnIndexOrThrow below throws if a named
        // column is absent.
        Cursor c = resolver().query(HistoryContract.CONTENT_URI, null, null, null, "time DESC");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                HistoryInfo info = new HistoryInfo();
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.url = c.getString(c.getColumnIndexOrThrow("url"));
                info.time = c.getLong(c.getColumnIndexOrThrow("time"));
                info.path = c.getString(c.getColumnIndexOrThrow("path"));
                info.logoPath = c.getString(c.getColumnIndexOrThrow("logoPath"));
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** The websites of the browser home's grid, in their table order. */
    public List<FavoriteInfo> getWebsites() {
        List<FavoriteInfo> list = new ArrayList<>();
        Cursor c = resolver().query(WebsiteTabTable.CONTENT_URI, null, null, null, "_id");
        if (c == null) {
            return list;
        }
        try {
            while (c.moveToNext()) {
                list.add(new FavoriteInfo(c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("url"))));
            }
        } finally {
            c.close();
        }
        return list;
    }

    /** Counts one more visit of the url's host in host_stat. */
    public void recordVisit(String url) {
        // Only the host is counted, so two urls on the same host with different paths add to one
        // row; a null url, or one without a host, records nothing.
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String[] args = {host};
        // found tells the branch below whether the host already has a row to update or needs a new
        // one.
        Cursor c = resolver().query(HostStatTable.CONTENT_URI, new String[]{"count"}, "host = ?", args, null);
        int count = 0;
        boolean found = false;
        if (c != null) {
            try {
                found = c.moveToFirst();
                if (found) {
                    count = c.getInt(0);
                }
            } finally {
                c.close();
            }
        }
        ContentValues values = new ContentValues();
        // A first visit stores 1 (0 + 1); a row holding 4 becomes 5.
        values.put("count", count + 1);
        if (found) {
            resolver().update(HostStatTable.CONTENT_URI, values, "host = ?", args);
        } else {
            // Only a new row needs the host value; an update finds its row through the selection
            // instead.
            values.put("host", host);
            resolver().insert(HostStatTable.CONTENT_URI, values);
        }
    }

    private static List<BookmarkInfo> queryBookmarks(String selection, String[] args, String order, int max) {
        List<BookmarkInfo> list = new ArrayList<>();
        Cursor c = resolver().query(BookmarkUris.CONTENT_URI, null, selection, args, order);
        if (c == null) {
            return list;
        }
        try {
            // The size check runs before moveToNext, so reading stops after max rows without
            // advancing the cursor; for example, max 1 reads exactly one row.
            while (list.size() < max && c.moveToNext()) {
                BookmarkInfo info = new BookmarkInfo(c.getString(c.getColumnIndexOrThrow("url")),
                        c.getString(c.getColumnIndexOrThrow("title")));
                info.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                info.createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
                info.updateTime = c.getLong(c.getColumnIndexOrThrow("updateTime"));
                info.visitTime = c.getLong(c.getColumnIndexOrThrow("visitTime"));
                // Every row is a bookmark; the collections screen flips this to remove it.
                info.isFavorite = true;
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
