/*
 * Persists a favorite toggle made by CollectionFavoriteClickListener. The already-flipped
 * isFavorite flag decides between adding the whole bookmark and removing it by id, and each branch
 * logs its own analytics event first.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class FavoriteUpdateTask implements Runnable {

    final CollectionFavoriteClickListener listener;

    FavoriteUpdateTask(CollectionFavoriteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.item.isFavorite) {
            //日志逻辑

            AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use", "favorite_get");
            BrowserDataManager.getInstance().addBookmark(listener.item);
        } else {
            //日志逻辑
            AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use", "favorite_cancel");
            BrowserDataManager.getInstance();
            // Removal passes only the id, so the item's other fields play no part in this branch.
            BrowserDataManager.removeBookmark(listener.item.id);
        }
    }
}
