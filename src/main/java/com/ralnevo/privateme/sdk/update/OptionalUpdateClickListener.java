package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** Optional update by the download link (Google Play offered beside it). */
final class OptionalUpdateClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    OptionalUpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.startUpdate(1);
        activity.finish();
    }
}
