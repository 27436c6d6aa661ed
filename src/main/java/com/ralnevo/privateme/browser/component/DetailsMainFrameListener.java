// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.explorer.TWebView;

public class DetailsMainFrameListener implements TWebView.MainFrameListener {
    public DetailsMainFrameListener(BrowserDetailsActivity browserDetailsActivity) {
    }
}
