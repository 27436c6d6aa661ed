package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** The optional update dialog (Google Play mode) went away: the screen closes. */
final class OptionalDismissListener implements DialogInterface.OnDismissListener {
    final UpdateActivity activity;

    OptionalDismissListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
