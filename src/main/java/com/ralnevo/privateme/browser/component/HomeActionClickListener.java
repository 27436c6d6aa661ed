/*
 * Forwards any click on its view to the static BrowserHomeActivity.handleActionClick for the bound
 * activity.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

final class HomeActionClickListener implements View.OnClickListener {

    final BrowserHomeActivity activity;

    HomeActionClickListener(BrowserHomeActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        BrowserHomeActivity.handleActionClick(activity);
    }
}
