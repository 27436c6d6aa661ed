/*
 * Opens the url of one history entry in the browser's page screen when its home-screen view is
 * tapped.
 */
package com.ralnevo.privateme.browser.home;

import android.view.View;

import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

/** Opens a page of the home screen's history. */
final class HistoryItemClickListener implements View.OnClickListener {
    final HomeViewHolder holder;
    final HistoryInfo history;

    HistoryItemClickListener(HomeViewHolder homeViewHolder, HistoryInfo historyInfo) {
        holder = homeViewHolder;
        history = historyInfo;
    }

    @Override
    public void onClick(View view) {
        // The view's own context is passed on, and BrowserLauncher adds a new-task flag when that
        // context is not an activity.
        BrowserLauncher.open(view.getContext(), history.url);
    }
}
