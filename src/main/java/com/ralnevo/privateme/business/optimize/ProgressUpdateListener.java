// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.business.optimize;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public ProgressUpdateListener(OptimizingActivity optimizingActivity) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
    }
}
