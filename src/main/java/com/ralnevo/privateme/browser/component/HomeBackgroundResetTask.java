/*
 * Sets the background of the home activity's fragment container to Color.TRANSPARENT.
 * HomeAnimationEndListener posts this task with a 100 ms delay.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Color;

final class HomeBackgroundResetTask implements Runnable {

    final HomeAnimationEndListener listener;

    HomeBackgroundResetTask(HomeAnimationEndListener endListener) {
        super();
        listener = endListener;
    }

    @Override
    public final void run() {
        listener.activity.fragmentContainer.setBackgroundColor(Color.TRANSPARENT);
    }
}
