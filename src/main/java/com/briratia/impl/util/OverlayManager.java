// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.util;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import java.util.Map;

public class OverlayManager {
    private static final OverlayManager SKELETON_INSTANCE = new OverlayManager();
    public WindowManager.LayoutParams params;

    public Map<String, ViewGroup> views;

    public ViewGroup current;

    public WindowManager windowManager;

    public static OverlayManager getInstance(Context context) { return SKELETON_INSTANCE; }

    public static class Mode {
        public int value;
    }
}
