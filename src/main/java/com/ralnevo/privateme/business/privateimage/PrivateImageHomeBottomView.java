// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PrivateImageHomeBottomView extends LinearLayout {
    public PrivateImageHomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRestoreListener(View.OnClickListener listener) {
    }

    public void setDeleteListener(View.OnClickListener listener) {
    }
}
