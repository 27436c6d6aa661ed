/*
 * Holds views weakly with their percentage; watch posts a check 200 ms later, and each check
 * gathers the views that pass isExposed, hands them to the listener in one list and posts itself
 * again while any view remains. The scheduled flag keeps at most one check pending, and release
 * drops both the views and the pending check.
 */
package com.briratia.impl.view.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Checks the watched views on the main thread a few times a second and reports those shown with
 * at least their percentage of area visible; a view is reported at every check until unwatched.
 */
public class ExposureTracker {
    private static final long CHECK_MILLIS = 200;
    public ExposureTracker.Listener listener;
    /**
     * Weak keys let a view that is garbage-collected drop out without an unwatch call.
     */
    private final Map<View, Integer> watched = new WeakHashMap<View, Integer>();
    private final Handler handler;
    private final Rect visible = new Rect();
    private boolean scheduled;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            List<View> exposed = new ArrayList<View>();
            // Iterates over a copy so the map can lose a collected view without breaking the loop.
            for (Map.Entry<View, Integer> entry : new ArrayList<Map.Entry<View, Integer>>(watched.entrySet())) {
                if (isExposed(entry.getKey(), entry.getValue())) exposed.add(entry.getKey());
            }
            if (!exposed.isEmpty() && listener != null) listener.onExposure(exposed);
            // Reposts only while views remain; once all are unwatched, checks stop until the next
            // watch.
            schedule();
        }
    };

    public ExposureTracker(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void watch(View view, int percent) {
        watched.put(view, percent);
        schedule();
    }

    public void unwatch(View view) {
        watched.remove(view);
    }

    public void release() {
        watched.clear();
        handler.removeCallbacks(check);
        scheduled = false;
    }

    private void schedule() {
        if (!scheduled && !watched.isEmpty()) {
            scheduled = true;
            handler.postDelayed(check, CHECK_MILLIS);
        }
    }

    private boolean isExposed(View view, int percent) {
        long area = (long) view.getWidth() * view.getHeight();
        if (!view.isShown() || area <= 0 || !view.getGlobalVisibleRect(visible)) return false;
        // Compares in longs scaled by 100 to avoid fractions: a 100x100 view with a 100x50 visible
        // rect passes at 50 percent (500000 >= 500000) but not at 51.
        return (long) visible.width() * visible.height() * 100 >= area * percent;
    }

    public interface Listener {
        void onExposure(List<View> exposedViews);
    }
}
