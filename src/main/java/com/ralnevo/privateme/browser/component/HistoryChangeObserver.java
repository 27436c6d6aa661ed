/*
 * Reloads the history list through loadHistories whenever the observed content changes; onChange
 * is delivered on the Handler passed to the constructor.
 */
package com.ralnevo.privateme.browser.component;

import android.database.ContentObserver;
import android.os.Handler;

final class HistoryChangeObserver extends ContentObserver {

    final HistoryListActivity activity;

    HistoryChangeObserver(HistoryListActivity ctx, Handler handler) {
        super(handler);
        activity = ctx;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        activity.loadHistories();
    }
}
