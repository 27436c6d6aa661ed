// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

public class RefreshCommand implements MenuFragment.Command {
    public RefreshCommand(BrowserDetailsActivity browserDetailsActivity) {
    }

    @Override
    public void execute() {
    }
}
