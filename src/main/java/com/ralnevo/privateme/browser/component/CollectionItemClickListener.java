/*
 * Opens a bookmarked URL from a collection row through BrowserLauncher, using the adapter's
 * activity as the launching context, and then logs a browser_use analytics event.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class CollectionItemClickListener implements View.OnClickListener {

    final CollectionActivity.CollectionAdapter adapter;

    final BookmarkInfo item;

    CollectionItemClickListener(CollectionActivity.CollectionAdapter adapter, BookmarkInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The URL is read from the item at click time, so it uses the value the item holds when
        // the row is tapped, not when it was bound.
        BrowserLauncher.open(adapter.activity, item.url);
        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use", "favorite_cli");
    }
}
