package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.BrowserContextMenuHost;
import com.ralnevo.privateme.browser.download.DownloadService;

/** Runs the page screen's part of a context-menu item: open a link here, save as a download. */
final class ContextMenuCallback implements BrowserContextMenuHost.Listener {
    final BrowserDetailsActivity activity;

    ContextMenuCallback(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(String url) {
        activity.loadPage(url);
    }

    @Override
    public void onSave(String url) {
        DownloadService.enqueue(activity, url, null, null, activity.webView.getUrl());
    }
}
