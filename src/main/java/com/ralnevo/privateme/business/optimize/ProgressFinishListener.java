package com.ralnevo.privateme.business.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ralnevo.privateme.R;

/**
 * Marks the optimizing as done when the last progress stage ends.
 */
final class ProgressFinishListener extends AnimatorListenerAdapter {

    final OptimizingActivity activity;

    ProgressFinishListener(OptimizingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.optimizingTitleView.setText(R.string.optimizing_done);
    }
}
