// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.model.BookmarkInfo;

public class AddFavoriteTask implements Runnable {
    public AddFavoriteTask(BrowserDetailsActivity browserDetailsActivity, BookmarkInfo bookmarkInfo) {
    }

    @Override
    public void run() {
    }
}
