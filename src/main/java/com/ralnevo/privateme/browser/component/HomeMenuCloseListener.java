package com.ralnevo.privateme.browser.component;

/** Closes the home screen's menu: it is the top entry of the back stack. */
final class HomeMenuCloseListener implements MenuFragment.OnMenuCloseListener {
    final BrowserHomeActivity activity;

    HomeMenuCloseListener(BrowserHomeActivity browserHomeActivity) {
        activity = browserHomeActivity;
    }

    @Override
    public void onDismiss() {
        if (!activity.isFinishing()) {
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
