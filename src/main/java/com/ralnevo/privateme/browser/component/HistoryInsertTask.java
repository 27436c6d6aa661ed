/*
 * Writes one browsing-history row through the app's ContentResolver. The row is built from a
 * HistoryInfo that BrowserPageListener captures in onPageFinished, from the URL and page title,
 * and this task runs through TaskRunner.runInBackground.
 */
package com.ralnevo.privateme.browser.component;

import android.content.ContentValues;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.browser.db.HistoryContract;

final class HistoryInsertTask implements Runnable {
    final HistoryInfo info;
    final BrowserPageListener owner;

    HistoryInsertTask(BrowserPageListener browserPageListener, HistoryInfo historyInfo) {
        owner = browserPageListener;
        info = historyInfo;
    }

    @Override
    public final void run() {
        // The returned instance is not used by this method.
        BrowserDataManager.getInstance();
        ContentValues contentValues = new ContentValues();
        // Null string fields are left out of the row instead of being stored as nulls; time is put
        // unconditionally.
        if (info.title != null) {
            contentValues.put("title", info.title);
        }
        if (info.url != null) {
            contentValues.put("url", info.url);
        }
        contentValues.put("time", Long.valueOf(info.time));
        if (info.path != null) {
            contentValues.put("path", info.path);
        }
        if (info.logoPath != null) {
            contentValues.put("logoPath", info.logoPath);
        }
        // The Uri returned by insert is ignored, so a failed insert goes unnoticed here.
        PrivateApp.getContext().getContentResolver().insert(HistoryContract.CONTENT_URI, contentValues);
    }
}
