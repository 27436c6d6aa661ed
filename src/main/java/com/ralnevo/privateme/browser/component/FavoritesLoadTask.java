package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.FavoriteInfo;

import java.util.List;

final class FavoritesLoadTask implements Runnable {
    final BrowserHomeActivity activity;

    FavoritesLoadTask(BrowserHomeActivity browserHomeActivity) {
        this.activity = browserHomeActivity;
    }

    @Override
    public final void run() {
        List<FavoriteInfo> favorites = BrowserDataManager.getInstance().getFavorites();
        // The list goes through TaskRunner.runOnMain to FavoritesUpdater, which fills historyItems
        // and the adapter.
        TaskRunner.runOnMain(new FavoritesUpdater(this, favorites));
    }
}
