/*
 * Puts a suggestion list into the search fragment's suggestion view. SearchResultListener posts
 * this task to the main handler.
 */
package com.ralnevo.privateme.browser.component;

import java.util.ArrayList;

final class SearchResultApplyTask implements Runnable {

    final SearchResultListener listener;
    final ArrayList list;

    SearchResultApplyTask(SearchResultListener resultListener, ArrayList result) {
        super();
        listener = resultListener;
        list = result;
    }

    @Override
    public final void run() {
        listener.fragment.suggestionView.setDataList(list);
    }
}
