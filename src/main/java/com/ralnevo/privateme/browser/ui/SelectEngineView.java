// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SelectEngineView extends FrameLayout {
    public SelectEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectEngineListener(SelectEngineView.EngineSelectListener engineSelectListener) {
    }

    public void show() {
    }

    public interface EngineSelectListener {
        void onSelectEngine(String s);
    }
}
