/*
 * Builds an ACTION_SEND plain-text intent with the page title as its subject and the webView's
 * current url as its text, then shows the system chooser titled with the page title.
 */
package com.ralnevo.privateme.browser.component;

import android.content.Intent;

/** Shares the page's title and url. */
final class ShareCommand implements MenuFragment.Command {
    final BrowserDetailsActivity activity;

    ShareCommand(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.title);
        intent.putExtra(Intent.EXTRA_TEXT, activity.webView.getUrl());
        activity.startActivity(Intent.createChooser(intent, activity.title));
    }
}
