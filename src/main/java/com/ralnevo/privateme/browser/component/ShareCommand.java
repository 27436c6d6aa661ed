// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.component;

public class ShareCommand implements MenuFragment.Command {
    public ShareCommand(BrowserDetailsActivity browserDetailsActivity) {
    }

    @Override
    public void execute() {
    }
}
