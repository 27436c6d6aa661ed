/*
 * Runs when an animation ends: hides the floating button's content view, then shows the touch
 * menu, so the menu takes the button's place. Both touchAction and touchMenu must be set by then.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimatorListener extends AnimatorListenerAdapter {

    final PrivateStepImpl owner;

    HideAnimatorListener(PrivateStepImpl server) {
        owner = server;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (owner.touchAction.getContentView() != null) {
            owner.touchAction.getContentView().setVisibility(View.INVISIBLE);
        }
        owner.touchMenu.show(true);
    }
}
