// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

public class LeaveSearchRunnable implements Runnable {
    public LeaveSearchRunnable(BrowserHomeActivity browserHomeActivity) {
    }

    @Override
    public void run() {
    }
}
