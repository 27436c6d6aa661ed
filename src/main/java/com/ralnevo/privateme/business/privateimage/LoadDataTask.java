/*
 * Loads the hidden images for the tab. It queries the private image table for each record's stored
 * path and origin path, newest id first, and builds PmImageFile items. It then hands the UI work
 * to the main thread through TaskRunner: fill the select view, cache the list, show or hide the
 * empty view, and restore the normal toolbar unless selection is active.
 */
package com.ralnevo.privateme.business.privateimage;

import android.database.Cursor;
import android.view.View;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.db.PrivateImageTable;

import java.util.ArrayList;
import java.util.List;

/** Reads the hidden images' records, the last hidden first, and shows them in the tab. */
public class LoadDataTask implements Runnable {
    private final ImageTabFragment fragment;

    public LoadDataTask(ImageTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final List<PmImageFile> images = new ArrayList<PmImageFile>();
        // The projection's order fixes the indexes read below: 0 is the stored path, 1 the origin
        // path.
        Cursor cursor = fragment.getAppContext().getContentResolver().query(PrivateImageTable.CONTENT_URI,
                new String[]{PrivateImageTable.PATH, PrivateImageTable.ORIGIN_PATH}, null, null, "_id DESC");
        // A null cursor leaves the list empty, so the tab shows its empty view.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    images.add(new PmImageFile(cursor.getString(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        // Views may only be touched on the main thread, so the results are applied there; images
        // is final so the inner runnable can read it.
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fragment.selectView.setDataList(images);
                // The viewer swipes through this list.
                fragment.selectView.cacheList(ImageSelectView.ID_ALL_PICS, images);
                fragment.emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
                if (!fragment.selectView.inSelectionMode()) {
                    fragment.showNormalToolbar();
                }
            }
        });
    }
}
