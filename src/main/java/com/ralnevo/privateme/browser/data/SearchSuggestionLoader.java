package com.ralnevo.privateme.browser.data;

import android.text.TextUtils;

import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.browser.model.SearchSuggestion;
import com.ralnevo.privateme.business.TaskRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Suggestions for the text typed in the search box: the urls of the browser's own history and
 * bookmarks whose url or title contains it, history first, each url once. No server is asked.
 */
public class SearchSuggestionLoader {
    private static final int MAX_RESULTS = 8;

    /** Looks the keyword up in the background and hands the result to the callback there. */
    public static void query(final String keyword, final SearchCallback callback) {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                callback.onQueryComplete(keyword, find(keyword));
            }
        });
    }

    static ArrayList<SearchSuggestion> find(String keyword) {
        Set<String> urls = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(keyword)) {
            String key = keyword.toLowerCase(Locale.US);
            for (HistoryInfo history : BrowserDataManager.getHistories()) {
                if (matches(key, history.url, history.title)) {
                    urls.add(history.url);
                }
            }
            for (BookmarkInfo bookmark : BrowserDataManager.getInstance().getFavorites()) {
                if (matches(key, bookmark.url, bookmark.title)) {
                    urls.add(bookmark.url);
                }
            }
        }
        ArrayList<SearchSuggestion> result = new ArrayList<>();
        for (String url : urls) {
            if (result.size() == MAX_RESULTS) {
                break;
            }
            result.add(new SearchSuggestion(url));
        }
        return result;
    }

    private static boolean matches(String key, String url, String title) {
        return (url != null && url.toLowerCase(Locale.US).contains(key))
                || (title != null && title.toLowerCase(Locale.US).contains(key));
    }

    public interface SearchCallback {
        void onQueryComplete(String keyword, ArrayList<SearchSuggestion> result);
    }
}
