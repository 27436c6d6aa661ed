/*
 * Click handler used when the big banner carries its own content. It shows that content through an
 * AdData.Holder that wraps the fragment's activity.
 */
package com.ralnevo.privateme.browser.details;

import android.view.View;

import com.ralnevo.privateme.ad.AdData;

final class AdClickListener implements View.OnClickListener {
    final BrowseAdFragment fragment;

    AdClickListener(BrowseAdFragment browseAdFragment) {
        this.fragment = browseAdFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.adData.content.show(new AdData.Holder(this.fragment.activity));
    }
}
