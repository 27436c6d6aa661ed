/*
 * Tests of the browser store through BrowserDataManager and the content providers behind it:
 * adding, finding, ordering and removing bookmarks, history order and clearing, change notices on
 * each table URI, per-host visit counts, and table handling in the business provider and its
 * database helper. Each test works on the app's shared store directly instead of through a screen.
 * The upgrade test reopens one database file with a higher version to check how BusinessDbHelper
 * builds tables from its tables map.
 */
package com.ralnevo.privateme.browser.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.db.BookmarkUris;
import com.ralnevo.privateme.browser.db.HistoryContract;
import com.ralnevo.privateme.browser.db.HostStatTable;
import com.ralnevo.privateme.browser.db.WebsiteTabTable;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.db.BusinessDbHelper;
import com.ralnevo.privateme.business.db.DbTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserProviderTest {
    /**
     * One shared manager; the tests call some of its members through the instance and others
     * statically.
     */
    private final BrowserDataManager data = BrowserDataManager.getInstance();

    private static BookmarkInfo bookmark(String url, long time) {
        BookmarkInfo info = new BookmarkInfo(url, "t");
        // Create and update times are equal, so any ordering here depends only on the time
        // argument.
        info.createTime = info.updateTime = time;
        return info;
    }

    @Test
    public void bookmarkIsAddedFoundFlippedAndRemoved() {
        BookmarkInfo item = bookmark("https://www.example.com/a", 100);
        data.addBookmark(item);
        BookmarkInfo found = data.findBookmark("https://www.example.com/a");
        // addBookmark writes the new row id back into the object passed in, so item.id equals the
        // id read back.
        assertEquals(item.id, found.id);
        // The domain is the URL's host, without scheme or path.
        assertEquals("www.example.com", found.domain);
        assertTrue(found.isFavorite);
        // FavoriteUpdateTask: unflipped removes by id, flipped back adds again under a new id
        BrowserDataManager.removeBookmark(found.id);
        assertNull(data.findBookmark(found.url));
        // Adding the same object again stores a new row and overwrites found.id with that row's
        // id, which is why the two ids differ below.
        data.addBookmark(found);
        assertEquals(found.id, data.findBookmark(found.url).id);
        assertTrue(found.id != item.id);
        // the home shows the most recently used first: UrlVisitRecorder's visit stamp counts
        data.addBookmark(bookmark("https://b.example.com/", 200));
        // At times 100 and 200, the newer bookmark comes first in getBookmarks.
        assertEquals("https://b.example.com/", data.getBookmarks(2).get(0).url);
        ContentValues visit = new ContentValues();
        visit.put("visitTime", 300L);
        // Setting visitTime to 300 on the first bookmark's row moves it ahead of the one created
        // at 200.
        PrivateApp.getContext().getContentResolver().update(BookmarkUris.CONTENT_URI, visit, "_id = ?", new String[]{String.valueOf(found.id)});
        assertEquals(found.url, data.getBookmarks(2).get(0).url);
        // The argument caps how many rows getBookmarks returns.
        assertEquals(1, data.getBookmarks(1).size());
        // getFavorites still puts the 200 bookmark first, so the visit stamp does not change that
        // list's order.
        assertEquals("https://b.example.com/", data.getFavorites().get(0).url);
        BrowserDataManager.removeBookmark(found.id);
        assertEquals(1, data.getFavorites().size());
    }

    @Test
    public void historyIsInsertedListedNewestFirstAndCleared() {
        HistoryInfo old = HistoryInfo.create("https://old.example.com/", null);
        // Pushed back 1000 ms so the two entries have a fixed newest-first order; the null title
        // is kept as is.
        old.time -= 1000;
        new HistoryInsertTask(null, old).run();
        new HistoryInsertTask(null, HistoryInfo.create("https://new.example.com/", "New")).run();
        List<HistoryInfo> list = BrowserDataManager.getHistories();
        assertEquals(2, list.size());
        assertEquals("New", list.get(0).title);
        assertEquals("https://old.example.com/", list.get(1).url);
        new HistoryClearTask(null).run();
        assertTrue(BrowserDataManager.getHistories().isEmpty());
    }

    @Test
    public void observerOfEachUriIsNotified() {
        ContentResolver resolver = PrivateApp.getContext().getContentResolver();
        final List<Uri> changed = new ArrayList<>();
        Uri[] uris = {WebsiteTabTable.CONTENT_URI, BookmarkUris.CONTENT_URI, HistoryContract.CONTENT_URI, HostStatTable.CONTENT_URI};
        for (final Uri uri : uris) {
            // notifyForDescendants is false, so each observer counts only a notice sent on its
            // exact URI.
            resolver.registerContentObserver(uri, false, new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    changed.add(uri);
                }
            });
        }
        ContentValues website = new ContentValues();
        website.put("url", "https://w.example.com/");
        resolver.insert(WebsiteTabTable.CONTENT_URI, website);
        data.addBookmark(bookmark("https://c.example.com/", 1));
        new HistoryInsertTask(null, HistoryInfo.create("https://c.example.com/", "C")).run();
        data.recordVisit("https://c.example.com/");
        // Idling the main looper delivers any notices posted there before the checks run.
        shadowOf(Looper.getMainLooper()).idle();
        for (Uri uri : uris) {
            assertTrue(uri.toString(), changed.contains(uri));
        }
        // after the default websites
        assertEquals("https://w.example.com/", data.getWebsites().get(8).url);
    }

    @Test
    public void recordVisitCountsAHostTwice() {
        // Different paths and queries on one host add to a single row, and "not a url" adds no
        // row, so the table holds one row with count 2.
        data.recordVisit("https://m.example.org/a");
        data.recordVisit("https://m.example.org/b?q=1");
        data.recordVisit("not a url");
        Cursor c = PrivateApp.getContext().getContentResolver().query(HostStatTable.CONTENT_URI, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("m.example.org", c.getString(c.getColumnIndex("host")));
        assertEquals(2, c.getInt(c.getColumnIndex("count")));
        c.close();
    }

    @Test(expected = IllegalArgumentException.class)
    public void businessProviderRejectsATableItDoesNotHave() {
        // The provider throws IllegalArgumentException for a path that names no table it has.
        PrivateApp.getContext().getContentResolver().query(Uri.parse("content://com.ralnevo.privateme.business/none"), null, null, null, null);
    }

    @Test
    public void upgradeCreatesATableAddedToTheMapAndKeepsTheOthers() {
        // Version 1 creates table a in "upgrade.db" and stores a row, and closing releases the
        // file for the next helper.
        Helper v1 = new Helper(1);
        v1.getWritableDatabase().execSQL("INSERT INTO a (x) VALUES ('kept')");
        v1.close();
        // Opening the same file at version 2 runs the upgrade, which has to create b, as the
        // insert into b below shows, while the row in a survives.
        Helper v2 = new Helper(2);
        SQLiteDatabase db = v2.getWritableDatabase();
        db.execSQL("INSERT INTO b (y) VALUES ('new')");
        Cursor c = db.rawQuery("SELECT x FROM a", null);
        assertTrue(c.moveToFirst());
        assertEquals("kept", c.getString(0));
        c.close();
        v2.close();
    }

    /**
     * Fills the inherited tables map in the constructor, before any database is opened; only
     * versions above 1 also register table b.
     */
    private static class Helper extends BusinessDbHelper {
        Helper(int version) {
            super(PrivateApp.getContext(), "upgrade.db", null, version);
            tables.put("a", new DbTable("test", "a", "x TEXT"));
            if (version > 1) {
                tables.put("b", new DbTable("test", "b", "y TEXT"));
            }
        }
    }
}
