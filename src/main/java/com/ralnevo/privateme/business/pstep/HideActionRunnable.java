/*
 * Makes the floating button invisible while keeping its window and layout space in place; does
 * nothing when it is not attached.
 */
package com.ralnevo.privateme.business.pstep;

import android.view.View;

final class HideActionRunnable implements Runnable {
    final PrivateStepImpl owner;

    HideActionRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        if (owner.touchAction != null) {
            owner.touchAction.setVisibility(View.INVISIBLE);
        }
    }
}
