/*
 * Makes the floating button visible again when attached, without touching the menu or the memory
 * refresh loop, unlike ResumeActionRunnable.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class ShowActionRunnable implements Runnable {

    final PrivateStepImpl owner;

    ShowActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        if (owner.touchAction != null) {
            owner.touchAction.setVisibility(View.VISIBLE);
        }
    }
}
