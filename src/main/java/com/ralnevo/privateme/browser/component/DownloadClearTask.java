/*
 * Runs DownloadActivity.clearAll and then logs a download_clean analytics event. The event is
 * logged only if clearAll returns without throwing.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class DownloadClearTask implements Runnable {

    final DownloadClearDialogListener listener;

    DownloadClearTask(DownloadClearDialogListener dialogListener) {
        super();
        listener = dialogListener;
    }

    @Override
    public final void run() {
        listener.activity.clearAll();

        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use", "download_clean");
    }
}
