package com.ralnevo.privateme.browser.component;

/** Closes the menu, which the page screen added on the back stack. */
final class DetailsMenuCloseListener implements MenuFragment.OnMenuCloseListener {
    final BrowserDetailsActivity activity;

    DetailsMenuCloseListener(BrowserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.getSupportFragmentManager().popBackStack();
    }
}
