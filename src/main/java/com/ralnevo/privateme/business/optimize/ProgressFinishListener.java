// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.business.optimize;

import android.animation.AnimatorListenerAdapter;

public class ProgressFinishListener extends AnimatorListenerAdapter {
    public ProgressFinishListener(OptimizingActivity optimizingActivity) {
    }
}
