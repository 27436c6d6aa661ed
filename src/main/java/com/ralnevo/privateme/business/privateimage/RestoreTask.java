package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.db.PrivateImageTable;

import java.io.File;
import java.util.List;

/**
 * Puts each hidden image back where it came from (one whose place a new file has taken stays
 * hidden), drops its record, then reloads the tab.
 */
public class RestoreTask implements Runnable {
    private final ImageTabFragment fragment;
    private final List<PmImageFile> images;

    public RestoreTask(ImageTabFragment fragment, List<PmImageFile> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void run() {
        Context context = fragment.getAppContext();
        for (PmImageFile image : images) {
            File origin = new File(image.originPath);
            if (!origin.exists() && HideImagesTask.moveFile(new File(image.path), origin)) {
                context.getContentResolver().delete(PrivateImageTable.CONTENT_URI,
                        PrivateImageTable.PATH + "=?", new String[]{image.path});
                MediaScannerConnection.scanFile(context, new String[]{image.originPath}, null, null);
            }
        }
        reloadTab(fragment);
    }

    /** Back on the main thread: the progress closes, selection ends and the tab reloads. */
    static void reloadTab(final ImageTabFragment fragment) {
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                fragment.cancelProcessLoading();
                fragment.exitSelectionMode();
                fragment.loadData();
            }
        });
    }
}
