/*
 * Applies a loaded history list posted by HistoryLoadTask through TaskRunner.runOnMainThread. It
 * refills items, toggles the empty view and gives the adapter the list returned by
 * HistoryListActivity.sortHistories.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import java.util.List;

final class HistoryApplyTask implements Runnable {

    final HistoryLoadTask task;

    final List list;

    HistoryApplyTask(HistoryLoadTask loadTask, List histories) {
        super();
        task = loadTask;
        list = histories;
    }

    @Override
    public final void run() {
        // items is cleared first so reloads never duplicate entries.
        task.activity.items.clear();
        if (list.isEmpty()) {
            task.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            task.activity.items.addAll(list);
            task.activity.emptyView.setVisibility(View.INVISIBLE);
        }
        // Sorting runs even for an empty list, so setData is called on every reload, whether the
        // list is empty or not.
        List sortedHistories = HistoryListActivity.sortHistories(task.activity, list);
        task.activity.adapter.setData(sortedHistories);
    }
}
