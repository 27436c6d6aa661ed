/*
 * Deletes one download entry by calling delete on the DownloadInfo held by the dialog listener,
 * then logs a download_delete analytics event.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class DownloadDeleteTask implements Runnable {

    final DownloadDeleteDialogListener listener;

    DownloadDeleteTask(DownloadDeleteDialogListener dialogListener) {
        super();
        listener = dialogListener;
    }

    @Override
    public final void run() {
        listener.info.delete();

        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use", "download_delete");
    }
}
