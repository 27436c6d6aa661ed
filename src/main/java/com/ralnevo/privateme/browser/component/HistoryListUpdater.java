/*
 * Runs on the UI thread, posted by HistoryLoadTask2 through runOnUiThread, and hands the loaded
 * history list to the home activity's adapter.
 */
package com.ralnevo.privateme.browser.component;

import java.util.List;

final class HistoryListUpdater implements Runnable {
    final HistoryLoadTask2 loadTask;
    final List list;

    HistoryListUpdater(HistoryLoadTask2 historyLoadTask2, List list) {
        loadTask = historyLoadTask2;
        this.list = list;
    }

    @Override
    public final void run() {
        loadTask.observer.activity.adapter.setHistories(this.list);
    }
}
