// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

public class LoadDataTask implements Runnable {
    public LoadDataTask(ImageTabFragment imageTabFragment) {
    }

    @Override
    public void run() {
    }
}
