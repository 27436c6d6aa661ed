// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomToolbar extends LinearLayout {
    public BottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomNavigation(BottomToolbar.BottomNavListener bottomNavListener) {
    }

    public void setCollectionEnable(boolean b) {
    }

    public void setHomeEnable(boolean b) {
    }

    public void setBackwardEnable(boolean b) {
    }

    public void setForwardEnable(boolean b) {
    }

    public interface BottomNavListener {
        void onBackward();

        void onForward();

        void onHome();

        void onMenu();

        void onCollection();
    }
}
