/*
 * Closes CollectionActivity by finishing it on any click of the view this listener is attached to.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

final class CollectionCloseClickListener implements View.OnClickListener {

    final CollectionActivity activity;

    CollectionCloseClickListener(CollectionActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
