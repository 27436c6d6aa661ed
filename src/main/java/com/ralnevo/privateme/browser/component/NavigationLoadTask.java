// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

public class NavigationLoadTask implements Runnable {
    public NavigationLoadTask(BrowserHomeActivity browserHomeActivity) {
    }

    @Override
    public void run() {
    }
}
