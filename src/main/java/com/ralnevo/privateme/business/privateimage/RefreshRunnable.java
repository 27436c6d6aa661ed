// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

public class RefreshRunnable implements Runnable {
    public RefreshRunnable(PrivateImageFloaderItemActivity privateImageFloaderItemActivity) {
    }

    @Override
    public void run() {
    }
}
