// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

public class DetailsMenuCloseListener implements MenuFragment.OnMenuCloseListener {
    public DetailsMenuCloseListener(BrowserDetailsActivity browserDetailsActivity) {
    }

    @Override
    public void onDismiss() {
    }
}
