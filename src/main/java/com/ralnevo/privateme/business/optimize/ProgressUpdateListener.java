package com.ralnevo.privateme.business.optimize;

import android.animation.ValueAnimator;

/**
 * Shows a progress stage's current value in the progress view and as a percentage.
 */
final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final OptimizingActivity activity;

    ProgressUpdateListener(OptimizingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int progress = (Integer) animator.getAnimatedValue();
        activity.progressView.setProgress(progress);
        activity.progressText.setText(progress + "%");
    }
}
