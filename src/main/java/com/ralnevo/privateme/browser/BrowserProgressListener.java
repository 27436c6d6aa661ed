package com.ralnevo.privateme.browser;

/** Load progress of a TWebView, 0 to 100. */
public interface BrowserProgressListener {
    void onProgress(int progress);
}
