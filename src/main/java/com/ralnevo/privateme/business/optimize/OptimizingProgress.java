// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.business.optimize;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OptimizingProgress extends View {
    public OptimizingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
