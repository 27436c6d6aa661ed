// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.widget.PopupWindow;

public class ContextMenuDismissListener implements PopupWindow.OnDismissListener {
    public ContextMenuDismissListener(ContextMenuGestureListener contextMenuGestureListener) {
    }

    @Override
    public void onDismiss() {
    }
}
