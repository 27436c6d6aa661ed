// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import java.util.List;

public class DeleteTask implements Runnable {
    public DeleteTask(ImageTabFragment imageTabFragment, List<PmImageFile> list) {
    }

    @Override
    public void run() {
    }
}
