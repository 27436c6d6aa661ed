/*
 * Reads the saved websites from BrowserDataManager and posts them to the main thread. There,
 * FavoritesUpdater replaces the home activity's websites list and hands the same list to the
 * adapter. The UI is therefore touched only inside the posted runnable.
 */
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
        List<FavoriteInfo> favorites = BrowserDataManager.getInstance().getWebsites();
        // The list goes through TaskRunner.runOnMainThread to FavoritesUpdater, which fills websites
        // and the adapter.
        TaskRunner.runOnMainThread(new FavoritesUpdater(this, favorites));
    }
}
