/*
 * Receives search suggestions for a keyword and logs the keyword and the result count. It then
 * posts a SearchResultApplyTask to TaskRunner's main handler, so the suggestion view is updated
 * there and not on the callback's thread.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.data.SearchSuggestionLoader.SearchCallback;
import com.ralnevo.privateme.browser.model.SearchSuggestion;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.util.ArrayList;

final class SearchResultListener implements SearchCallback {

    final SearchFragment fragment;

    SearchResultListener(SearchFragment searchFragment) {
        super();
        fragment = searchFragment;
    }

    @Override
    public final void onQueryComplete(String keyword, ArrayList<SearchSuggestion> result) {
        LogUtils.verbose("SearchFragment", "onQueryComplete, keyword: %s, result size: %d", keyword, result.size());
        TaskRunner.getMainHandler().post(new SearchResultApplyTask(this, result));
    }
}
