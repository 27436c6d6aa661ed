/*
 * Applies a freshly loaded favorites list to CollectionActivity: the shared items list is
 * replaced, the empty view is toggled and the adapter is notified.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import java.util.List;

final class CollectionApplyTask implements Runnable {

    final CollectionLoadTask task;

    final List list;

    CollectionApplyTask(CollectionLoadTask task, List list) {
        super();
        this.task = task;
        this.list = list;
    }

    @Override
    public final void run() {
        // items is cleared first so a reload never appends duplicates.
        task.activity.items.clear();
        if (list.isEmpty()) {
            task.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, so the empty view still takes up its layout space.
            task.activity.emptyView.setVisibility(View.INVISIBLE);
            task.activity.items.addAll(list);
        }
        task.activity.adapter.notifyDataSetChanged();
    }
}
