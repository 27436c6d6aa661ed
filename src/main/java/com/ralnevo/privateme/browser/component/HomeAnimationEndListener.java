/*
 * When the home animation ends, shows the search fragment. 100 ms later it posts
 * HomeBackgroundResetTask on the main handler, which makes the fragment container's background
 * transparent.
 */
package com.ralnevo.privateme.browser.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.privateme.business.TaskRunner;

final class HomeAnimationEndListener extends AnimatorListenerAdapter {

    final BrowserHomeActivity activity;

    HomeAnimationEndListener(BrowserHomeActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.showSearchFragment();
        TaskRunner.getMainHandler().postDelayed(new HomeBackgroundResetTask(this), 100);
    }
}
