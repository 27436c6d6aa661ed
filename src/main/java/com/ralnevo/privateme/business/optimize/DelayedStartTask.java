package com.ralnevo.privateme.business.optimize;

/**
 * Starts the optimizing screen's progress and banner zoom once its layout is up.
 */
final class DelayedStartTask implements Runnable {

    final OptimizingActivity activity;

    DelayedStartTask(OptimizingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startProgressAnimation();
        activity.startBannerZoomAnimation();
    }
}
