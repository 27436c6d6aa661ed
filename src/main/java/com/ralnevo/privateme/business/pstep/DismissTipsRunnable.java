/*
 * Closes the clipboard tips view and brings the floating button back to full opacity if it is
 * still attached.
 */
package com.ralnevo.privateme.business.pstep;

final class DismissTipsRunnable implements Runnable {

    final PrivateStepImpl owner;

    DismissTipsRunnable(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void run() {
        owner.clipboardTipsView.dismiss();
        if (owner.touchAction != null) {
            owner.touchAction.setAlpha(1.0F);
        }
    }
}
