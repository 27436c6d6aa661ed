/*
 * Adds a SearchFragment over the details page with the page's url as its search_url argument. It
 * registers itself as the fragment's leave listener, so leaving the search pops that same
 * transaction.
 */
package com.ralnevo.privateme.browser.component;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.imageloader.util.TransactionHelper;

/** Opens the search over the page, prefilled with the page's url; leaving it closes it. */
final class SearchBoxClickListener implements View.OnClickListener, SearchFragment.SearchLeaveListener {
    final BrowserDetailsActivity activity;

    SearchBoxClickListener(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString("search_url", activity.url);
        fragment.setArguments(args);
        fragment.setOnLeaveSearchListener(this);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.details_fg_container, fragment);
        // This back stack entry is what onLeaveSearch pops, and what the back key removes.
        transaction.addToBackStack(null);
        TransactionHelper.commit(transaction);
    }

    @Override
    public void onLeaveSearch() {
        // Pops the top entry, which is the search added in onClick as long as nothing else was
        // pushed after it.
        activity.getSupportFragmentManager().popBackStack();
    }
}
