/*
 * Loads bookmarks for the browser home screen and delivers them to HomeDataApplyTask on the UI
 * thread.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;

import java.util.List;

final class RecentLoadTask implements Runnable {
    final BrowserHomeActivity activity;

    RecentLoadTask(BrowserHomeActivity browserHomeActivity) {
        this.activity = browserHomeActivity;
    }

    @Override
    public final void run() {
        // Fetches bookmarks with getBookmarks(2) and posts the list to HomeDataApplyTask through
        // runOnUiThread.
        List<BookmarkInfo> bookmarks = BrowserDataManager.getInstance().getBookmarks(2);
        // A fresh HomeDataObserver with a null handler and a HomeDataLoadTask are created only to
        // build HomeDataApplyTask. Neither is registered or run here.
        this.activity.runOnUiThread(new HomeDataApplyTask(new HomeDataLoadTask(new HomeDataObserver(this.activity, null)), bookmarks));
    }
}
