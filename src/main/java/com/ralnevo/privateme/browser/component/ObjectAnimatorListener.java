/*
 * Drives the details page progress bar from WebView progress reports, mixing real values with a
 * fake animation. While reports stay at or below 50, a 1.2 second animation from 0 to 50 runs
 * once. Any report above 50 cancels it and shows the real value, and 100 or more hides the bar.
 */
package com.ralnevo.privateme.browser.component;

import android.animation.ObjectAnimator;
import android.view.View;

import com.ralnevo.privateme.browser.BrowserProgressListener;

final class ObjectAnimatorListener implements BrowserProgressListener {
    final BrowserDetailsActivity activity;
    final ObjectAnimator animator;

    ObjectAnimatorListener(BrowserDetailsActivity activity, ObjectAnimator objectAnimator) {
        this.activity = activity;
        animator = objectAnimator;
    }

    @Override
    public final void onProgress(int progress) {
        // A report equal to the bar's current value is ignored, so a repeated 100 does not make a
        // hidden bar visible again.
        if (activity.progressBar.getProgress() != progress) {
            activity.progressBar.setVisibility(View.VISIBLE);
            // Example: 30 starts the animation, a later 80 cancels it and jumps to 80, and 100
            // sets 100 and hides the bar.
            if (progress > 50) {
                animator.cancel();
                activity.progressBar.setProgress(progress);
                if (progress >= 100) {
                    activity.progressBar.setVisibility(View.GONE);
                }
            } else if (activity.progressBar.getProgress() != 50 && !animator.isRunning() && !animator.isStarted()) {
                // Below half way, animate the bar up to 50 instead of following the real progress
                animator.setTarget(activity.progressBar);
                animator.setPropertyName("progress");
                animator.setIntValues(0, 50);
                animator.setDuration(1200L);
                animator.start();
            }
        }
    }
}
