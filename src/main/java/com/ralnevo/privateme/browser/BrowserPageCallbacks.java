package com.ralnevo.privateme.browser;

import android.webkit.WebView;

/** Page-state events of a TWebView: a main-frame load started, finished, or the url changed. */
public interface BrowserPageCallbacks {
    void onPageStarted(String url);

    void onPageFinished(WebView webView, String url);

    void onUrlChanged(String url);
}
