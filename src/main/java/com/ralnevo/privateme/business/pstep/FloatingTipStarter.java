/*
 * Posted by PStepSwitchListener half a second after it opens a permission settings screen;
 * launches FloatingWindowTipActivity from the settings activity in a new task.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Intent;

final class FloatingTipStarter implements Runnable {

    final PStepSwitchListener switchListener;

    FloatingTipStarter(PStepSwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(switchListener.activity, FloatingWindowTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switchListener.activity.startActivity(intent);
    }

}
