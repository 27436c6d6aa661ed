/*
 * Finishes DownloadActivity on any click of the view this listener is set on.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

final class DownloadCloseClickListener implements View.OnClickListener {

    final DownloadActivity activity;

    DownloadCloseClickListener(DownloadActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
