package com.ralnevo.privateme.browser.details;

import android.view.View;

/** Taps on the ad's background stay there, instead of reaching the page beneath. */
final class AdBodyClickListener implements View.OnClickListener {
    final BrowseAdFragment fragment;

    AdBodyClickListener(BrowseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
