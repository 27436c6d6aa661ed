/*
 * Keeps a running vertical scroll total on the activity and reapplies the scroll-based tint after
 * each scroll.
 */
package com.ralnevo.privateme.browser.component;

import android.support.v7.widget.RecyclerView;

final class HomeScrollListener extends RecyclerView.OnScrollListener {

    final BrowserHomeActivity activity;

    HomeScrollListener(BrowserHomeActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Deltas accumulate: scrolling 30 down then 10 up leaves scrollY 20 higher than before.
        activity.scrollY += dy;
        activity.applyScrollTint();
    }
}
