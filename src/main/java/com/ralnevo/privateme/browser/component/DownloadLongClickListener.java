/*
 * Opens DownloadActivity's per-item menu for the long-pressed download row.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.browser.model.DownloadInfo;

final class DownloadLongClickListener implements View.OnLongClickListener {

    final DownloadActivity.DownloadAdapter adapter;

    final DownloadInfo info;

    DownloadLongClickListener(DownloadActivity.DownloadAdapter downloadAdapter, DownloadInfo downloadInfo) {
        super();
        adapter = downloadAdapter;
        info = downloadInfo;
    }

    @Override
    public final boolean onLongClick(View v) {
        DownloadActivity.showItemMenu(adapter.activity, info);
        // Returning false tells the Android view system the long press was not consumed.
        return false;
    }
}
