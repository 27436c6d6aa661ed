// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.view.exposure;

import android.content.Context;
import android.view.View;
import java.util.List;

public class ExposureTracker {
    public ExposureTracker.Listener listener;

    public ExposureTracker(Context context) {
    }

    public void watch(View view, int i) {
    }

    public void unwatch(View view) {
    }

    public void release() {
    }

    public interface Listener {
        void onExposure(List<View> list);
    }
}
