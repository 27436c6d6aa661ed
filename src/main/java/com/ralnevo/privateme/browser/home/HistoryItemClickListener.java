// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.home;

import android.view.View;
import com.ralnevo.privateme.browser.model.HistoryInfo;

public class HistoryItemClickListener implements View.OnClickListener {
    public HistoryItemClickListener(HomeViewHolder homeViewHolder, HistoryInfo historyInfo) {
    }

    @Override
    public void onClick(View view) {
    }
}
