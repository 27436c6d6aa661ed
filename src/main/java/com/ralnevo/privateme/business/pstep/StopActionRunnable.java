/*
 * Removes the floating button from view and layout with GONE, closes any open menu and cancels the
 * memory refresh loop; unlike DetachActionRunnable, the window stays attached.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class StopActionRunnable implements Runnable {
    final PrivateStepImpl owner;

    StopActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        if ((owner.touchMenu != null) && (owner.touchMenu.isShowing())) {
            owner.touchMenu.hide(false);
        }
        if (owner.touchAction != null) {
            owner.touchAction.setVisibility(View.GONE);
        }
        owner.refreshMemoryHandler.removeMessages(100);
    }

}
