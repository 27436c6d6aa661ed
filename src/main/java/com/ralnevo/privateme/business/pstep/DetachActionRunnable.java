/*
 * Undoes what AttachActionRunnable set up: removes the floating button, drops the content view and
 * menu, clears the cached model list, unregisters the broadcast receiver and clipboard listener,
 * and cancels pending memory refresh messages.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.ClipboardManager;
import android.content.Context;

final class DetachActionRunnable implements Runnable {

    final PrivateStepImpl owner;

    DetachActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        if (owner.touchAction == null) {
            return; // never attached (or the attach failed): no window, receiver or listener to remove
        }
        if (owner.touchAction != null) {
            owner.touchAction.detach();
            owner.touchAction = null;
        }
        if (owner.touchContentView != null) {
            owner.touchContentView = null;
        }
        if ((owner.touchMenu != null) && (owner.touchMenu.isShowing())) {
            owner.touchMenu.hide(false);
        }
        owner.touchMenu = null;
        owner.lastModelList.clear();
        // Reached only when touchAction was non-null, which matches the attach path, where the
        // receiver is registered only after the button was built.
        owner.context.unregisterReceiver(owner.changeReceiver);
        owner.refreshMemoryHandler.removeMessages(100);
        ((ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE))
                .removePrimaryClipChangedListener(owner);
    }

}
