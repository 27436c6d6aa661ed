// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

import android.view.View;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.home.BaseActivity;
import java.util.ArrayList;
import java.util.List;

public class HistoryListActivity extends BaseActivity {
    public List<HistoryInfo> items;

    public View emptyView;

    public HistoryListActivity.HistoryAdapter adapter;

    public static List<Object> sortHistories(HistoryListActivity historyListActivity, List<HistoryInfo> list) {
        return new ArrayList<>();
    }

    public void loadHistories() {
    }

    public static class HistoryAdapter {
        public void setData(List<Object> list) {
        }
    }
}
