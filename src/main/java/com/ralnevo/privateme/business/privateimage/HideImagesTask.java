// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import java.util.List;

public class HideImagesTask implements Runnable {
    public HideImagesTask(PrivateImageFloaderItemActivity privateImageFloaderItemActivity, List<PmImageFile> list) {
    }

    @Override
    public void run() {
    }
}
