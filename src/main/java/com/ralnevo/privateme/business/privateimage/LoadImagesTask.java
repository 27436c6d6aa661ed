/*
 * Builds the album's image list from the files AlbumLoadTask.listImages finds in the folder named
 * by activity.albumId, with no origin path. It stores the list on the activity and runs the
 * activity's refreshTask on the main thread to show it.
 */
package com.ralnevo.privateme.business.privateimage;

import com.ralnevo.privateme.business.TaskRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the images of the album (its folder) and shows them. */
public class LoadImagesTask implements Runnable {
    private final PrivateImageFloaderItemActivity activity;

    public LoadImagesTask(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<PmImageFile> images = new ArrayList<PmImageFile>();
        for (File file : AlbumLoadTask.listImages(new File(activity.albumId))) {
            images.add(new PmImageFile(file.getAbsolutePath(), null));
        }
        activity.imageFiles = images;
        TaskRunner.runOnMainThread(activity.refreshTask);
    }
}
