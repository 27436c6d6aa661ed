/*
 * Clears the host's popupWindow when the popup closes, so later item clicks find no popup left to
 * dismiss.
 */
package com.ralnevo.privateme.browser;

import android.widget.PopupWindow;

/** Forgets the popup once it is closed. */
final class ContextMenuDismissListener implements PopupWindow.OnDismissListener {
    final ContextMenuGestureListener gesture;

    ContextMenuDismissListener(ContextMenuGestureListener gesture) {
        this.gesture = gesture;
    }

    @Override
    public void onDismiss() {
        gesture.host.popupWindow = null;
    }
}
