/*
 * Store button of an optional update: opens the market through the updater and finishes the update
 * screen, with no app exit as in the forced variant.
 */
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

/** Optional update through Google Play. */
final class OptionalGooglePlayClickListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    OptionalGooglePlayClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.updater.openMarket();
        activity.finish();
    }
}
