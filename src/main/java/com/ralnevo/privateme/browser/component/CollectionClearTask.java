/*
 * Deletes the rows behind BookmarkUris.CONTENT_URI through the app's ContentResolver with no
 * selection or arguments. It then asks the activity to reload its collections, so the list
 * reflects the emptied table.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.db.BookmarkUris;

final class CollectionClearTask implements Runnable {

    final CollectionClearDialogListener listener;

    CollectionClearTask(CollectionClearDialogListener dialogListener) {
        super();
        listener = dialogListener;
    }

    @Override
    public final void run() {
        BrowserDataManager.getInstance();
        PrivateApp.getInstance().getContentResolver().delete(BookmarkUris.CONTENT_URI, null, null);
        listener.activity.loadCollections();
    }
}
