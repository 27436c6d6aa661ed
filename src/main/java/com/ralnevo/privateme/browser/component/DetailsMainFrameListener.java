package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.explorer.TWebView;

/** The page's url becomes the screen's url and shows in the search box. */
final class DetailsMainFrameListener implements TWebView.MainFrameListener {
    final BrowserDetailsActivity activity;

    DetailsMainFrameListener(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMainFrameChanged(String url) {
        activity.url = url;
        activity.searchBox.setText(url);
    }
}
