/*
 * Finishes HistoryListActivity on any click of the view this listener is attached to.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

final class HistoryCloseClickListener implements View.OnClickListener {

    final HistoryListActivity activity;

    HistoryCloseClickListener(HistoryListActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
