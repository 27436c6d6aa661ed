/*
 * Drives a once-per-second refresh of the memory figure on the floating content view through a
 * self-rescheduling message 100.
 */
package com.ralnevo.privateme.business.pstep;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralnevo.privateme.battery.memory.MemoryUsage;

final class MemoryRefreshHandler extends Handler {

    final PrivateStepImpl owner;

    MemoryRefreshHandler(PrivateStepImpl server, Looper looper) {
        super(looper);
        owner = server;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The loop ends once touchContentView is null; while isOptimized is true the shown value
        // is left as is, but the loop keeps running.
        if (message.what == 100 && owner.touchContentView != null) {
            if (owner.isOptimized == false) {
                owner.touchContentView.setMemoryUsed(MemoryUsage.getMemoryUsed());
            }
            owner.refreshMemoryHandler.sendEmptyMessageDelayed(100, 1000L);
        }
    }

}
