// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.webkit.WebView;

public interface BrowserPageCallbacks {
    void onPageStarted(String s);

    void onPageFinished(WebView webView, String s);

    void onUrlChanged(String s);
}
