/*
 * Per-frame update that moves the floating button's window from a start point by the owner's
 * stored drag offsets, scaled by the animated fraction, and sets the button's alpha to that same
 * fraction.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;
import android.view.WindowManager.LayoutParams;

final class TouchMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PrivateStepImpl owner;
    final float startX;
    final float startY;

    TouchMoveUpdateListener(PrivateStepImpl server, float x, float y) {
        owner = server;
        startX = x;
        startY = y;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        LayoutParams lp;
        Object animationValue;
        if (owner.touchAction != null) {
            float newPercent;
            lp = (LayoutParams) owner.touchAction.getLayoutParams();
            animationValue = animation.getAnimatedValue();
            if ((animationValue != null) && (animationValue instanceof Float)) {
                newPercent = (Float) animationValue;
                // Example: startX 400, touchTransX 100 and fraction 0.5 give x = 400 - 50 = 350. A
                // non-Float value leaves the position unchanged, but the layout is still updated.
                lp.x = (int) (startX + (-owner.touchTransX) * newPercent);
                lp.y = (int) (startY + (-owner.touchTransY) * newPercent);
                owner.touchAction.setAlpha(newPercent);
            }
            owner.touchAction.updateParamsAndLayout(lp);
        }
    }

}
