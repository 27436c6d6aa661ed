// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.WebViewController;

public class WebControllerCallback implements WebViewController.Callback {
    public WebControllerCallback(BrowserDetailsActivity browserDetailsActivity) {
    }
}
