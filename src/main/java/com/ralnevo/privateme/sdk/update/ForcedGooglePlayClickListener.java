/*
 * Confirm handler for a forced update through the store: asks the update screen's updater to open
 * the market, then finishes that screen and exits the whole app.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

import com.ralnevo.privateme.PrivateApp;

/** Forced update through Google Play; the app ends. */
final class ForcedGooglePlayClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    ForcedGooglePlayClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.openMarket();
        activity.finish();
        PrivateApp.getInstance().exit();
    }
}
