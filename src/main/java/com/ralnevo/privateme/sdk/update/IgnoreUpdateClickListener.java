/*
 * Handler for putting off an optional update: tells the update checker the offer was dismissed,
 * then finishes the update screen while the app keeps running.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.update.UpdateChecker;

/** Optional update put off: the offered version is dismissed. */
final class IgnoreUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    IgnoreUpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateChecker.dismissUpdate();
        activity.finish();
    }
}
