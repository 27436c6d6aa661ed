package com.ralnevo.privateme.browser.component;

import java.util.List;

final class FavoritesUpdater implements Runnable {
    final FavoritesLoadTask loadTask;
    final List list;

    FavoritesUpdater(FavoritesLoadTask favoritesLoadTask, List list) {
        this.loadTask = favoritesLoadTask;
        this.list = list;
    }

    @Override
    public final void run() {
        // Clearing before addAll keeps websites equal to the list given to the adapter, with
        // no leftovers from earlier loads.
        this.loadTask.activity.websites.clear();
        this.loadTask.activity.websites.addAll(this.list);
        this.loadTask.activity.adapter.setWebsites(this.list);
    }
}
