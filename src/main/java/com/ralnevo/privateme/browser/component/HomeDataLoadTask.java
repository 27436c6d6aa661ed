/*
 * Reads bookmarks from BrowserDataManager with getBookmarks(2), then posts the result to the home
 * activity via runOnUiThread, so setCollections runs on the UI thread.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;

import java.util.List;

final class HomeDataLoadTask implements Runnable {

    final HomeDataObserver observer;

    HomeDataLoadTask(HomeDataObserver dataObserver) {
        super();
        observer = dataObserver;
    }

    @Override
    public final void run() {
        List<BookmarkInfo> hotList = BrowserDataManager.getInstance().getBookmarks(2);
        observer.activity.runOnUiThread(new HomeDataApplyTask(this, hotList));
    }
}
