// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.fetch;

import android.content.Context;
import com.briratia.impl.model.ClickTarget;

public class ClickHandler {
    public static void handle(Context context, ClickTarget clickTarget, ClickHandler.Callback callback, boolean b) {
    }

    public static ClickTarget getResult(Context context, ClickTarget clickTarget) {
        return null;
    }

    public interface Callback {
        void onAdFinished(ClickTarget clickTarget);
    }
}
