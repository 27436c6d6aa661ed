// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import android.view.View;

public class SearchBoxClickListener implements View.OnClickListener {
    public SearchBoxClickListener(BrowserDetailsActivity browserDetailsActivity) {
    }

    @Override
    public void onClick(View view) {
    }
}
