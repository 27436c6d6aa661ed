// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.home;

import android.view.View;

public class MoreCollectionsClickListener implements View.OnClickListener {
    public MoreCollectionsClickListener(HomeViewHolder homeViewHolder) {
    }

    @Override
    public void onClick(View view) {
    }
}
