/*
 * Confirm handler for a forced update by download link: starts the updater in mode 1, which is
 * fixed here where the in-app confirm listeners take their mode from the caller, then finishes the
 * screen and exits the app.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

/** Forced update by the download link; the app ends. */
final class ForcedUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    ForcedUpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.startUpdate(1);
        activity.finish();
        PrivateApp.getInstance().exit();
    }
}
