/*
 * Positive button of the retry dialog: starts a new check and does not finish the screen, so the
 * screen stays open for the states that check reports.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** Checks again; the screen shows the new states. */
final class RetryClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    RetryClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.check();
    }
}
