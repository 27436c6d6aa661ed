package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.WebViewController;
import com.ralnevo.privateme.browser.download.DownloadService;

/** Keeps the page title for sharing, and turns a download the page starts into a task. */
final class WebControllerCallback implements WebViewController.Callback {
    final BrowserDetailsActivity activity;

    WebControllerCallback(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(String title) {
        activity.title = title;
    }

    @Override
    public void onDownloadStart(String url, String contentDisposition, String mimeType) {
        DownloadService.enqueue(activity, url, contentDisposition, mimeType, activity.webView.getUrl());
    }
}
