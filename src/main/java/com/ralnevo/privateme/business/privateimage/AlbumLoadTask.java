/*
 * Walks the shared storage and builds one AlbumInfo for each folder that directly holds images,
 * parents before their subfolders. It then posts the list to the main thread, where it goes to the
 * album screen's grid, or the empty view is shown instead.
 */
package com.ralnevo.privateme.business.privateimage;

import android.os.Environment;
import android.view.View;

import com.ralnevo.privateme.business.TaskRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Finds the device's image albums, the folders of the shared storage that hold images (hidden
 * folders left out), and shows them in the album list.
 */
public class AlbumLoadTask implements Runnable {
    /**
     * These are matched against the end of the lower-cased file name, so PHOTO.JPG counts as well.
     */
    private static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private final PrivateImageAlbumActivity activity;

    public AlbumLoadTask(PrivateImageAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
        collect(Environment.getExternalStorageDirectory(), albums);
        // Views may only be touched on the main thread, so the finished list is handed over in a
        // posted runnable.
        TaskRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                activity.folders = albums;
                activity.folderList.setDataList(albums);
                // Exactly one of the grid and the empty view is visible.
                activity.folderList.setVisibility(albums.isEmpty() ? View.GONE : View.VISIBLE);
                activity.emptyView.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Depth-first: a folder's own album is added before those of its subfolders, and the
     * subfolders are visited in sorted path order.
     */
    private static void collect(File dir, List<AlbumInfo> albums) {
        List<File> images = listImages(dir);
        if (!images.isEmpty()) {
            AlbumInfo album = new AlbumInfo();
            album.albumId = dir.getAbsolutePath();
            album.albumName = dir.getName();
            // The cover is the first image, which listImages sorts to be the most recently
            // modified.
            album.coverPath = images.get(0).getAbsolutePath();
            album.count = images.size();
            albums.add(album);
        }
        // listFiles returns null for an unreadable folder or an I/O error; no albums are added
        // below such a folder.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            // Folders whose names start with a dot are skipped together with everything under
            // them.
            if (child.isDirectory() && !child.getName().startsWith(".")) {
                collect(child, albums);
            }
        }
    }

    /** The images of one folder, the newest first. */
    static List<File> listImages(File dir) {
        List<File> images = new ArrayList<File>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.US);
                for (String type : IMAGE_TYPES) {
                    // The isFile check keeps folders whose names end in an image extension from
                    // counting.
                    if (file.isFile() && name.endsWith(type)) {
                        images.add(file);
                        break;
                    }
                }
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // The arguments are reversed so later lastModified times come first; Long.compare
                // avoids the overflow of subtracting the two longs.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return images;
    }
}
