/*
 * Deletes the rows at HistoryContract.CONTENT_URI through the app ContentResolver with no
 * selection. Unlike CollectionClearTask, it does not reload the list itself after the delete.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.db.HistoryContract;

final class HistoryClearTask implements Runnable {

    final HistoryClearDialogListener listener;

    HistoryClearTask(HistoryClearDialogListener dialogListener) {
        super();
        listener = dialogListener;
    }

    @Override
    public final void run() {
        BrowserDataManager.getInstance();
        PrivateApp.getInstance().getContentResolver().delete(HistoryContract.CONTENT_URI, null, null);
    }
}
