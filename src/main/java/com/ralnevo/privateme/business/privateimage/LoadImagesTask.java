// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

public class LoadImagesTask implements Runnable {
    public LoadImagesTask(PrivateImageFloaderItemActivity privateImageFloaderItemActivity) {
    }

    @Override
    public void run() {
    }
}
