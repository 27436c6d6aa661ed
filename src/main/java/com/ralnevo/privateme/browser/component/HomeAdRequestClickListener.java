/*
 * Shows the home screen's pending big-banner ad content, then removes the big banner from the
 * adapter.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.ad.AdData;

final class HomeAdRequestClickListener implements View.OnClickListener {

    final BrowserHomeActivity activity;

    HomeAdRequestClickListener(BrowserHomeActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        // Any Throwable is swallowed. If show fails, removeBigBanner is skipped and the banner
        // stays in place.
        try {
            activity.adItem.content.show(new AdData.Holder(activity));
            activity.adapter.removeBigBanner();
        } catch (Throwable ignored) {
        }
    }
}
