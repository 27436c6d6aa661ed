/*
 * Hands a loaded bookmark list to the home adapter's setCollections. HomeDataLoadTask runs this
 * task through runOnUiThread.
 */
package com.ralnevo.privateme.browser.component;

import java.util.List;

final class HomeDataApplyTask implements Runnable {

    final HomeDataLoadTask task;

    final List list;

    HomeDataApplyTask(HomeDataLoadTask task, List list) {
        super();
        this.task = task;
        this.list = list;
    }

    @Override
    public final void run() {
        task.observer.activity.adapter.setCollections(list);
    }
}
