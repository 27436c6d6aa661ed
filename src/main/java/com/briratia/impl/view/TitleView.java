// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TitleView extends FrameLayout {
    public TitleView(Context context) {
        super(context);
    }
}
