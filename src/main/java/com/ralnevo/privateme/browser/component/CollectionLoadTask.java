/*
 * Loads favorites from BrowserDataManager on whatever thread runs this task. It then hands the
 * list to CollectionApplyTask via TaskRunner.runOnMainThread, so the view and adapter changes
 * happen there and not here.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.business.TaskRunner;

import java.util.List;

final class CollectionLoadTask implements Runnable {

    final CollectionActivity activity;

    CollectionLoadTask(CollectionActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void run() {
        List<BookmarkInfo> list = BrowserDataManager.getInstance().getFavorites();
        TaskRunner.runOnMainThread(new CollectionApplyTask(this, list));
    }
}
