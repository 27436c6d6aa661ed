// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.Context;

public class ClipboardTipsView {
    public ClipboardTipsView(Context context) {
    }

    public void dismiss() {
    }
}
