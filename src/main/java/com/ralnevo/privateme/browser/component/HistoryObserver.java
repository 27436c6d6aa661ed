/*
 * ContentObserver for the home activity. On every change notification it starts HistoryLoadTask2
 * in the background, so the history list is re-read and redrawn. The handler passed in decides
 * which thread onChange arrives on.
 */
package com.ralnevo.privateme.browser.component;

import android.database.ContentObserver;
import android.os.Handler;

import com.ralnevo.privateme.business.TaskRunner;

final class HistoryObserver extends ContentObserver {
    final BrowserHomeActivity activity;

    HistoryObserver(BrowserHomeActivity browserHomeActivity, Handler handler) {
        super(handler);
        activity = browserHomeActivity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        TaskRunner.runInBackground(new HistoryLoadTask2(this));
    }
}
