package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

/** Forced update, in-app modes: updates in the given mode and ends the app. */
final class ForcedConfirmClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;
    final int mode;

    ForcedConfirmClickListener(UpdateActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.startUpdate(mode);
        activity.finish();
        PrivateApp.getInstance().exit();
    }
}
