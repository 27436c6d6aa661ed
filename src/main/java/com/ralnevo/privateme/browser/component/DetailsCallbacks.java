/*
 * Binds DetailsActivityCallbacks to one BrowserDetailsActivity by holding the activity reference,
 * with no callback bodies of its own.
 */
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.DetailsActivityCallbacks;

final class DetailsCallbacks implements DetailsActivityCallbacks {
    final BrowserDetailsActivity activity;

    DetailsCallbacks(BrowserDetailsActivity activity) {
        this.activity = activity;
    }
}
