/*
 * Confirms clearing all downloads by handing a DownloadClearTask to TaskRunner.runInBackground.
 * Neither the dialog nor the button index is inspected.
 */
package com.ralnevo.privateme.browser.component;

import android.content.DialogInterface;

import com.ralnevo.privateme.business.TaskRunner;

final class DownloadClearDialogListener implements DialogInterface.OnClickListener {

    final DownloadActivity activity;

    DownloadClearDialogListener(DownloadActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TaskRunner.runInBackground(new DownloadClearTask(this));
    }
}
