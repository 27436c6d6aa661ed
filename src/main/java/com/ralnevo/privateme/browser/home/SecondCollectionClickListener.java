/*
 * Opens one bookmark in the browser's page screen on a tap; the bookmark is passed in directly,
 * not as a list.
 */
package com.ralnevo.privateme.browser.home;

import android.view.View;

import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

/** Opens the second of the home screen's collections. */
final class SecondCollectionClickListener implements View.OnClickListener {
    final HomeViewHolder holder;
    final BookmarkInfo collection;

    SecondCollectionClickListener(HomeViewHolder homeViewHolder, BookmarkInfo bookmarkInfo) {
        holder = homeViewHolder;
        collection = bookmarkInfo;
    }

    @Override
    public void onClick(View view) {
        // The url is read at click time, so a later change to this bookmark's url takes effect on
        // the next tap.
        BrowserLauncher.open(view.getContext(), collection.url);
    }
}
