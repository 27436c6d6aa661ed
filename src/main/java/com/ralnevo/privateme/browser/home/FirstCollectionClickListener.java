/*
 * A click listener for a home-screen row that opens the url of the first bookmark in its list in
 * the browser's page screen.
 */
package com.ralnevo.privateme.browser.home;

import android.view.View;

import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

import java.util.List;

/** Opens the first of the home screen's collections. */
final class FirstCollectionClickListener implements View.OnClickListener {
    final HomeViewHolder holder;
    final List<BookmarkInfo> collections;

    FirstCollectionClickListener(HomeViewHolder homeViewHolder, List<BookmarkInfo> list) {
        holder = homeViewHolder;
        collections = list;
    }

    @Override
    public void onClick(View view) {
        // Element 0 is read at click time, so the list must hold at least one bookmark then; an
        // empty list throws IndexOutOfBoundsException.
        BrowserLauncher.open(view.getContext(), collections.get(0).url);
    }
}
