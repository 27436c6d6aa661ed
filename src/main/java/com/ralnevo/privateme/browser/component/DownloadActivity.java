// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

import com.ralnevo.privateme.browser.model.DownloadInfo;
import com.ralnevo.privateme.business.home.BaseActivity;

public class DownloadActivity extends BaseActivity {
    public void clearAll() {
    }

    public static void showItemMenu(DownloadActivity downloadActivity, DownloadInfo downloadInfo) {
    }

    public static class DownloadAdapter {
        public DownloadActivity activity;
    }
}
