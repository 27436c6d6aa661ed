// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

public class AlbumLoadTask implements Runnable {
    public AlbumLoadTask(PrivateImageAlbumActivity privateImageAlbumActivity) {
    }

    @Override
    public void run() {
    }
}
