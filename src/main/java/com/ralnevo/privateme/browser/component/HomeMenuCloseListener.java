// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

public class HomeMenuCloseListener implements MenuFragment.OnMenuCloseListener {
    public HomeMenuCloseListener(BrowserHomeActivity browserHomeActivity) {
    }

    @Override
    public void onDismiss() {
    }
}
