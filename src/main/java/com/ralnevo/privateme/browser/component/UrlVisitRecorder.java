/*
 * Runs in the background when BrowserPageListener sees a page start. It looks up a bookmark for
 * the URL, stores the result on the activity and posts FavIconUpdater to refresh the favorite
 * icon. A matched bookmark then gets its visitTime stamped, and every call finally records the
 * visit through BrowserDataManager.
 */
package com.ralnevo.privateme.browser.component;

import android.content.ContentValues;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.db.BookmarkUris;

final class UrlVisitRecorder implements Runnable {
    final BrowserPageListener owner;
    final String url;

    UrlVisitRecorder(BrowserPageListener browserPageListener, String url) {
        owner = browserPageListener;
        this.url = url;
    }

    @Override
    public final void run() {
        BookmarkInfo bookmark = BrowserDataManager.getInstance().findBookmark(url);
        // favorite is assigned before the UI post, so FavIconUpdater reads this lookup's result;
        // null switches the icon to the plain add icon.
        owner.activity.favorite = bookmark;
        owner.activity.runOnUiThread(new FavIconUpdater(this));
        if (bookmark != null) {
            BrowserDataManager.getInstance();
            ContentValues contentValues = new ContentValues();
            contentValues.put("visitTime", System.currentTimeMillis());
            // Only the row whose _id equals the found bookmark's id is updated, with visitTime set
            // to the current epoch milliseconds.
            PrivateApp.getContext().getContentResolver().update(BookmarkUris.CONTENT_URI, contentValues, "_id = ?", new String[]{String.valueOf(bookmark.id)});
        }
        // Reached whether or not a bookmark matched.
        BrowserDataManager.getInstance().recordVisit(url);
    }
}
