// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class FloatingActionButton extends FrameLayout {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public void setSideChangeListener(FloatingActionButton.SideChangeListener sideChangeListener) {
    }

    public void setKeyEventListener(FloatingActionButton.KeyEventListener keyEventListener) {
    }

    public void detach() {
    }

    public View getContentView() {
        return null;
    }

    public void updateParamsAndLayout(WindowManager.LayoutParams layoutParams) {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public static WindowManager.LayoutParams getDefaultLayoutParams(Context context) {
            return null;
        }

        public FloatingActionButton.Builder setSystemOverlay(boolean b) {
            return this;
        }

        public FloatingActionButton.Builder setContentView(View view, FrameLayout.LayoutParams layoutParams) {
            return this;
        }

        public FloatingActionButton.Builder setPosition(int i) {
            return this;
        }

        public FloatingActionButton.Builder setLayoutParams(WindowManager.LayoutParams layoutParams) {
            return this;
        }

        public FloatingActionButton build() {
            return null;
        }
    }

    public interface KeyEventListener {
    }

    public interface SideChangeListener {
    }
}
