/*
 * Takes the images to delete when it is built and, when run, handles each one in turn, then asks
 * RestoreTask to reload the tab once at the end.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.ralnevo.privateme.business.db.PrivateImageTable;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;

import java.io.File;
import java.util.List;

/**
 * Deletes each hidden image for good: its file, its copy in the image loader's disk cache and its
 * record; then reloads the tab.
 */
public class DeleteTask implements Runnable {
    private final ImageTabFragment fragment;
    private final List<PmImageFile> images;

    public DeleteTask(ImageTabFragment fragment, List<PmImageFile> images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void run() {
        Context context = fragment.getAppContext();
        for (PmImageFile image : images) {
            File file = new File(image.path);
            // The cache entry and the record are dropped when the file is gone, whether deleted
            // now or already missing; a file that exists but cannot be deleted keeps both, so it
            // stays in the tab.
            if (file.delete() || !file.exists()) {
                // The cache key must be the same CRYPTO-wrapped URI that the loader cached the
                // image under.
                DiskCacheUtils.removeFromCache(ImageDownloader.Scheme.CRYPTO.wrap(image.path),
                        ImageLoader.getInstance().getDiskCache());
                // The record is matched by its private-store path, so every record with that path
                // is removed.
                context.getContentResolver().delete(PrivateImageTable.CONTENT_URI,
                        PrivateImageTable.PATH + "=?", new String[]{image.path});
            }
        }
        RestoreTask.reloadTab(fragment);
    }
}
