/*
 * Fetches history entries through the static BrowserDataManager.getHistories and posts them to
 * HistoryApplyTask with TaskRunner.runOnMainThread, keeping the read apart from the view updates.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.TaskRunner;

import java.util.List;

final class HistoryLoadTask implements Runnable {

    final HistoryListActivity activity;

    HistoryLoadTask(HistoryListActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void run() {
        BrowserDataManager.getInstance();
        List<HistoryInfo> histories = BrowserDataManager.getHistories();
        TaskRunner.runOnMainThread(new HistoryApplyTask(this, histories));
    }
}
