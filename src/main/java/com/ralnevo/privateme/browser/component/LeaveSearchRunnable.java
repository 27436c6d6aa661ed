package com.ralnevo.privateme.browser.component;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Closes the top fragment of the home screen (search or menu), hides the keyboard and puts the
 * search bar back where the list's scroll wants it.
 */
final class LeaveSearchRunnable implements Runnable {
    final BrowserHomeActivity activity;

    LeaveSearchRunnable(BrowserHomeActivity browserHomeActivity) {
        activity = browserHomeActivity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(activity.fragmentContainer.getWindowToken(), 0);
        activity.getSupportFragmentManager().popBackStack();
        activity.searchFragment = null;
        activity.applyScrollTint();
    }
}
