/*
 * Starts CollectionActivity when the home screen's more-collections view is tapped.
 */
package com.ralnevo.privateme.browser.home;

import android.view.View;

import com.ralnevo.privateme.browser.component.CollectionActivity;

/** Opens the whole bookmarks list. */
final class MoreCollectionsClickListener implements View.OnClickListener {
    final HomeViewHolder holder;

    MoreCollectionsClickListener(HomeViewHolder homeViewHolder) {
        holder = homeViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Reuses HistoryHeaderClickListener.start, which adds FLAG_ACTIVITY_NEW_TASK when the
        // view's context is not an activity.
        HistoryHeaderClickListener.start(view, CollectionActivity.class);
    }
}
