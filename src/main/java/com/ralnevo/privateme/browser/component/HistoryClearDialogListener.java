/*
 * Confirms clearing history by queuing a HistoryClearTask with TaskRunner.runInBackground. Which
 * button was pressed is not checked, and the dialog argument is unused.
 */
package com.ralnevo.privateme.browser.component;

import android.content.DialogInterface;

import com.ralnevo.privateme.business.TaskRunner;

final class HistoryClearDialogListener implements DialogInterface.OnClickListener {

    final HistoryListActivity activity;

    HistoryClearDialogListener(HistoryListActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TaskRunner.runInBackground(new HistoryClearTask(this));
    }
}
