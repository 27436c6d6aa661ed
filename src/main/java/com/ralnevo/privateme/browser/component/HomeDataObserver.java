/*
 * On every content change, queues a HomeDataLoadTask with TaskRunner.runInBackground; the data
 * read and the later UI update both happen outside this callback.
 */
package com.ralnevo.privateme.browser.component;

import android.database.ContentObserver;
import android.os.Handler;

import com.ralnevo.privateme.business.TaskRunner;

final class HomeDataObserver extends ContentObserver {

    final BrowserHomeActivity activity;

    HomeDataObserver(BrowserHomeActivity ctx, Handler handler) {
        super(handler);
        activity = ctx;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        TaskRunner.runInBackground(new HomeDataLoadTask(this));
    }
}
