package com.ralnevo.privateme.browser.details;

import android.view.View;

/** The ad's close icon: tells the fragment's close listener, which removes the ad. */
final class AdCloseClickListener implements View.OnClickListener {
    final BrowseAdFragment fragment;

    AdCloseClickListener(BrowseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.adCloseListener != null) {
            fragment.adCloseListener.onClose();
        }
    }
}
