// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.widget.FrameLayout;

public class PStepContentView extends FrameLayout {
    public PStepContentView(Context context) {
        super(context);
    }

    public void setMemoryUsed(int i) {
    }
}
