/*
 * Carries the DownloadInfo picked from the item menu into a DownloadDeleteTask queued with
 * TaskRunner.runInBackground, so that entry is deleted once the dialog is confirmed.
 */
package com.ralnevo.privateme.browser.component;

import android.content.DialogInterface;

import com.ralnevo.privateme.browser.model.DownloadInfo;
import com.ralnevo.privateme.business.TaskRunner;

final class DownloadDeleteDialogListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;

    final DownloadInfo info;

    DownloadDeleteDialogListener(DownloadActivity ctx, DownloadInfo downloadInfo) {
        super();
        activity = ctx;
        info = downloadInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TaskRunner.runInBackground(new DownloadDeleteTask(this));
    }
}
