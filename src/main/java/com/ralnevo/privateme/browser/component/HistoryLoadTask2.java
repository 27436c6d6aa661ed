/*
 * Reads all stored histories through BrowserDataManager.getHistories. It then posts them with
 * runOnUiThread to HistoryListUpdater, so the adapter is only updated on the UI thread.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.HistoryInfo;

import java.util.List;

final class HistoryLoadTask2 implements Runnable {
    final HistoryObserver observer;

    HistoryLoadTask2(HistoryObserver historyObserver) {
        observer = historyObserver;
    }

    @Override
    public final void run() {
        // The instance is discarded, because getHistories is called statically.
        BrowserDataManager.getInstance();
        List<HistoryInfo> histories = BrowserDataManager.getHistories();
        observer.activity.runOnUiThread(new HistoryListUpdater(this, histories));
    }
}
