/*
 * Goes through the chosen images one by one, moving each file and then inserting its record; a
 * failure at either step sets the result to false, but the loop goes on. It then posts to the main
 * thread to close the progress, report the result and show the finish dialog if the screen is not
 * finishing.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;

import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.db.PrivateImageTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Hides the selected images: moves each into the app's private store, records where it came from,
 * lets the media store forget it, then reports and shows the finish dialog.
 */
public class HideImagesTask implements Runnable {
    private final PrivateImageFloaderItemActivity activity;
    private final List<PmImageFile> images;

    public HideImagesTask(PrivateImageFloaderItemActivity activity, List<PmImageFile> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public void run() {
        Context context = activity.getApplicationContext();
        // getDir creates the folder in the app's private data area if it does not exist yet.
        File store = context.getDir("private_images", Context.MODE_PRIVATE);
        boolean success = true;
        for (PmImageFile image : images) {
            File from = new File(image.path);
            // The nanoTime prefix keeps same-named images from different folders apart, e.g. two
            // IMG_1.jpg become 123_IMG_1.jpg and 456_IMG_1.jpg.
            File to = new File(store, System.nanoTime() + "_" + from.getName());
            if (!moveFile(from, to)) {
                success = false;
                continue;
            }
            ContentValues values = new ContentValues();
            values.put(PrivateImageTable.PATH, to.getAbsolutePath());
            values.put(PrivateImageTable.ORIGIN_PATH, from.getAbsolutePath());
            if (context.getContentResolver().insert(PrivateImageTable.CONTENT_URI, values) == null) {
                // Without its record the image could not be found again: put it back.
                moveFile(to, from);
                success = false;
                continue;
            }
            // Scanning the old path, where no file is left, lets the media store drop its entry
            // for it.
            MediaScannerConnection.scanFile(context, new String[]{from.getAbsolutePath()}, null, null);
        }
        // Copied to a final local so that the anonymous runnable can read it.
        final boolean result = success;
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgress();
                PrivateImageFloaderItemActivity.reportHideResult(activity, result);
                // The activity may have been closed while the task ran, so the dialog is shown
                // only when it is not finishing.
                if (!activity.isFinishing()) {
                    activity.showFinishDialog();
                }
            }
        });
    }

    /** Renames the file, or copies and deletes it where the two folders are on different storage. */
    static boolean moveFile(File from, File to) {
        // Creates the target folder first, because neither renameTo nor FileOutputStream creates
        // missing folders.
        to.getParentFile().mkdirs();
        // Renaming moves the file cheaply within one file system; it returns false across mount
        // points, and the copy takes over there.
        if (from.renameTo(to)) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(from);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the file, and it never returns 0 for a non-empty
            // buffer, so the loop stops only at the end.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            // A partial copy is deleted so no half file is left in the store; the source file is
            // not touched.
            to.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
        // After a full copy, the move counts as done only if the source is then deleted.
        return from.delete();
    }

    /**
     * Close errors are swallowed so that one failed close does not skip the other.
     */
    private static void close(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
