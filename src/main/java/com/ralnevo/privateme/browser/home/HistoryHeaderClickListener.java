// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.home;

import android.view.View;

public class HistoryHeaderClickListener implements View.OnClickListener {
    public HistoryHeaderClickListener(HomeAdapter homeAdapter) {
    }

    @Override
    public void onClick(View view) {
    }
}
