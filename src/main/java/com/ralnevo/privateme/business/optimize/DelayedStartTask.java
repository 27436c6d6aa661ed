// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.business.optimize;

public class DelayedStartTask implements Runnable {
    public DelayedStartTask(OptimizingActivity optimizingActivity) {
    }

    @Override
    public void run() {
    }
}
