// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.BrowserContextMenuHost;

public class ContextMenuCallback implements BrowserContextMenuHost.Listener {
    public ContextMenuCallback(BrowserDetailsActivity browserDetailsActivity) {
    }
}
