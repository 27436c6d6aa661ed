/*
 * Handles the stop/reload button. While the WebView is loading, a click stops it and shows the
 * retry icon. Otherwise the search box text is formatted by BrowserLauncher.formatUrl and loaded,
 * the soft keyboard is hidden and the cancel icon is shown.
 */
package com.ralnevo.privateme.browser.component;

import android.text.TextUtils;
import android.view.View;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

final class StopReloadClickListener implements View.OnClickListener {
    final BrowserDetailsActivity activity;

    StopReloadClickListener(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.webView.isLoading()) {
            this.activity.webView.stopLoading();
            this.activity.refreshButton.setImageResource(R.drawable.br_icon_browser_retry2);
            // Returning here keeps a single click from both stopping and reloading.
            return;
        }
        String url = this.activity.searchBox.getText().toString();
        // An empty search box makes the click do nothing, and the icon stays unchanged.
        if (!TextUtils.isEmpty(url)) {
            // The returned context is not used.
            view.getContext();
            this.activity.loadPage(BrowserLauncher.formatUrl(url));
            BrowserDetailsActivity.hideSoftInput(this.activity, view);
            this.activity.refreshButton.setImageResource(R.drawable.br_icon_browser_cancle);
        }
    }
}
