/*
 * Holds the shared window manager and the layout parameters for overlay windows, together with a
 * map of overlay views by key and the one currently shown; callers read and change these public
 * fields directly, so they all share the same state.
 */
package com.briratia.impl.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The overlay windows the SDK adds above other apps (the click overlay), by key.
 */
public class OverlayManager {
    private static OverlayManager instance;
    public final WindowManager.LayoutParams params;
    public final Map<String, ViewGroup> views = new HashMap<String, ViewGroup>();
    public ViewGroup current;
    public final WindowManager windowManager;

    @SuppressWarnings("deprecation")
    private OverlayManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Android O and later accept only TYPE_APPLICATION_OVERLAY for windows above other apps;
        // earlier versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params = new WindowManager.LayoutParams(type, 0, PixelFormat.TRANSLUCENT);
    }

    public static synchronized OverlayManager getInstance(Context context) {
        if (instance == null) instance = new OverlayManager(context.getApplicationContext());
        return instance;
    }
}
