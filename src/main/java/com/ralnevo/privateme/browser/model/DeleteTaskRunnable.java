// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.model;

public class DeleteTaskRunnable implements Runnable {
    public DeleteTaskRunnable(DownloadInfo downloadInfo) {
    }

    @Override
    public void run() {
    }
}
