// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

public class RemoveFavoriteTask implements Runnable {
    public RemoveFavoriteTask(BrowserDetailsActivity browserDetailsActivity) {
    }

    @Override
    public void run() {
    }
}
