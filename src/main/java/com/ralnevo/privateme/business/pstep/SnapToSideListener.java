/*
 * Completes the snap of the floating button to a screen edge: at animation start it clears the
 * button's background, and at the end it resets the drag offsets and writes the final window
 * position.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.WindowManager.LayoutParams;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;

final class SnapToSideListener extends AnimatorListenerAdapter {

    final PrivateStepImpl owner;

    SnapToSideListener(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        LayoutParams lp;
        if (owner.touchAction != null) {
            owner.touchTransX = 0.0f;
            owner.touchTransY = 0.0f;
            lp = (LayoutParams) owner.touchAction.getLayoutParams();
            if (owner.touchActionOnLeftSide) {
                lp.x = 0;
            } else {
                // Right edge: with a screen width of 1080 and a button width of 150, x becomes
                // 930, so the button's right side meets the edge.
                lp.x = PrivateApp.screenWidth - lp.width;
            }
            // Adds FLAG_NOT_FOCUSABLE so the overlay window does not take input focus after the
            // snap.
            lp.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
            owner.touchAction.updateParamsAndLayout(lp);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        if (owner.touchAction != null) {
            owner.touchAction.setBackgroundResource(R.color.transparent);
        }
    }
}
