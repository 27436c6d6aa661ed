package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;

/** Stores the page as a bookmark, which (with its new id) becomes the screen's favorite. */
final class AddFavoriteTask implements Runnable {
    final BrowserDetailsActivity activity;
    final BookmarkInfo bookmark;

    AddFavoriteTask(BrowserDetailsActivity activity, BookmarkInfo bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
    }

    @Override
    public void run() {
        BrowserDataManager.getInstance().addBookmark(bookmark);
        activity.favorite = bookmark;
    }
}
