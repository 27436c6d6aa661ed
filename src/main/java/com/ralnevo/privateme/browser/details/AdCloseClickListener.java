// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.details;

import android.view.View;

public class AdCloseClickListener implements View.OnClickListener {
    public AdCloseClickListener(BrowseAdFragment browseAdFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
