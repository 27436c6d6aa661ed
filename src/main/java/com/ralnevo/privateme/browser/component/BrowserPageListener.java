package com.ralnevo.privateme.browser.component;

import android.text.TextUtils;
import android.webkit.WebView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.BrowserPageCallbacks;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.helper.utils.LogUtils;

/**
 * Keeps the stop/reload icon in step with page events. Visit and history writes are handed to
 * TaskRunner.runInBackground.
 */
final class BrowserPageListener implements BrowserPageCallbacks {
    final BrowserDetailsActivity activity;

    BrowserPageListener(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(String url) {
        LogUtils.log("BrowserDetailsActivity", "onPageStarted, url: " + url);
        this.activity.refreshButton.setImageResource(R.drawable.br_icon_browser_cancle);
        TaskRunner.runInBackground(new UrlVisitRecorder(this, url));
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        LogUtils.log("BrowserDetailsActivity", "onPageFinished, url: " + url);
        this.activity.refreshButton.setImageResource(R.drawable.br_icon_browser_retry2);
        // The title is read from the WebView at finish time and stored with the history entry.
        HistoryInfo info = HistoryInfo.create(url, webView.getTitle());
        TaskRunner.runInBackground(new HistoryInsertTask(this, info));
    }

    @Override
    public final void onUrlChanged(String url) {
        // The retry icon is set only when activity.url is non-empty and equals the new url. A null
        // or different url leaves the icon unchanged.
        if (!(TextUtils.isEmpty(this.activity.url) || url == null || !url.equals(this.activity.url))) {
            this.activity.refreshButton.setImageResource(R.drawable.br_icon_browser_retry2);
        }
    }
}
