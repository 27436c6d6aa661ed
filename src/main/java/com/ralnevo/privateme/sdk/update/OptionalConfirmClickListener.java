package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** Optional update, in-app modes: updates in the given mode and closes the screen. */
final class OptionalConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;
    final int mode;

    OptionalConfirmClickListener(UpdateActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.startUpdate(mode);
        activity.finish();
    }
}
