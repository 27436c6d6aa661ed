/*
 * A Runnable that deletes a download's file from disk and then removes its record from
 * DownloadStore.
 */
package com.ralnevo.privateme.browser.model;

import com.ralnevo.privateme.browser.download.DownloadStore;

import java.io.File;

/** Removes a download's file and its record. */
final class DeleteTaskRunnable implements Runnable {
    final DownloadInfo info;

    DeleteTaskRunnable(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        if (info.filePath != null) {
            // The result of File.delete is ignored, so a file that is already gone does not stop
            // the record from being removed.
            new File(info.filePath).delete();
        }
        DownloadStore.getInstance().delete(info.taskId);
    }
}
