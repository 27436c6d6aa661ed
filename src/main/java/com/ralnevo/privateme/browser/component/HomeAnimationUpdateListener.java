/*
 * Feeds each frame's animated value to updateScrollPosition with the flag set to true.
 */
package com.ralnevo.privateme.browser.component;

import android.animation.ValueAnimator;

final class HomeAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final BrowserHomeActivity activity;

    HomeAnimationUpdateListener(BrowserHomeActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final Object animatedValue = animation.getAnimatedValue();
        // Only Integer values are used; for any other value type, this listener does nothing.
        if ((animatedValue != null) && (Integer.class.isInstance(animatedValue))) {
            activity.updateScrollPosition(((Integer) animatedValue).intValue(), true);
        }
    }
}
