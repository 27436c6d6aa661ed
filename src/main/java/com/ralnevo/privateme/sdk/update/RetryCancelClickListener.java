/*
 * Negative button of the retry dialog: only finishes the update screen, starting no new check and
 * leaving the app running.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** No retry: the screen closes. */
final class RetryCancelClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    RetryCancelClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
