package com.ralnevo.privateme.browser.component;

/** Reloads the page. */
final class RefreshCommand implements MenuFragment.Command {
    final BrowserDetailsActivity activity;

    RefreshCommand(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        activity.webView.reload();
    }

    @Override
    public void execute() {
    }
}
