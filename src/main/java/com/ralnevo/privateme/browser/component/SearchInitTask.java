/*
 * Prepares the search box: a non-empty search_url argument is put in the input and fully selected.
 */
package com.ralnevo.privateme.browser.component;

import android.os.Bundle;
import android.text.TextUtils;

final class SearchInitTask implements Runnable {

    final SearchFragment fragment;

    SearchInitTask(SearchFragment searchFragment) {
        super();
        fragment = searchFragment;
    }

    @Override
    public final void run() {
        Bundle args = fragment.getArguments();
        if (args != null) {
            String searchUrl = args.getString("search_url");
            if (!TextUtils.isEmpty(searchUrl)) {
                fragment.searchInput.setText(searchUrl);
                fragment.searchInput.selectAll();
            }
        }
        // Focus is requested even without arguments, so the box is always ready for typing.
        fragment.searchInput.requestFocus();
    }
}
