/*
 * Reloads the details screen's current page through its webView when the menu's refresh item runs.
 */
package com.ralnevo.privateme.browser.component;

/** Reloads the page. */
final class RefreshCommand implements MenuFragment.Command {
    final BrowserDetailsActivity activity;

    RefreshCommand(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.webView.reload();
    }
}
