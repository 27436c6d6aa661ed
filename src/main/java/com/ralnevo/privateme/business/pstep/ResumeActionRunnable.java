/*
 * Brings the floating button back to its idle state: closes an open menu, makes the button visible
 * and restarts the memory refresh loop.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class ResumeActionRunnable implements Runnable {

    final PrivateStepImpl owner;

    ResumeActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        if ((owner.touchMenu != null) && (owner.touchMenu.isShowing())) {
            owner.touchMenu.hide(false);
        }
        if (owner.touchAction != null) {
            owner.touchAction.setVisibility(View.VISIBLE);
            // The hasMessages check keeps a repeated resume from starting a second, parallel
            // refresh loop.
            if (!owner.refreshMemoryHandler.hasMessages(100)) {
                owner.refreshMemoryHandler.sendEmptyMessageDelayed(100, 1000L);
            }
        }
    }

}
