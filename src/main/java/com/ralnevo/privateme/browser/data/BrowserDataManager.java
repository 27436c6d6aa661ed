// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.data;

import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import java.util.ArrayList;
import java.util.List;

public class BrowserDataManager {
    private static final BrowserDataManager SKELETON_INSTANCE = new BrowserDataManager();
    public static BrowserDataManager getInstance() { return SKELETON_INSTANCE; }

    public List<BookmarkInfo> getFavorites() {
        return new ArrayList<>();
    }

    public List<BookmarkInfo> getBookmarks(int i) {
        return new ArrayList<>();
    }

    public BookmarkInfo findBookmark(String s) {
        return null;
    }

    public void addBookmark(BookmarkInfo bookmarkInfo) {
    }

    public void recordVisit(String s) {
    }

    public static void removeBookmark(int i) {
    }

    public static List<HistoryInfo> getHistories() {
        return new ArrayList<>();
    }

    public List<FavoriteInfo> getWebsites() {
        return new ArrayList<>();
    }
}
