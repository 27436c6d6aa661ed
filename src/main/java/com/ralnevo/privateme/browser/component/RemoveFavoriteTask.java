/*
 * Deletes the details screen's current bookmark row by its id and clears the screen's favorite
 * field; with no favorite set, it does nothing.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;

/** Removes the screen's favorite from the bookmarks. */
final class RemoveFavoriteTask implements Runnable {
    final BrowserDetailsActivity activity;

    RemoveFavoriteTask(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BookmarkInfo favorite = activity.favorite;
        if (favorite != null) {
            BrowserDataManager.removeBookmark(favorite.id);
            // Clearing the field makes a second run do nothing instead of deleting the same id
            // again.
            activity.favorite = null;
        }
    }
}
