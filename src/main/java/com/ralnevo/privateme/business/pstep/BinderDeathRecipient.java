/*
 * Registered by PStepManager on the remote binder; when that binder dies it reports the service
 * unavailable to ClientController, and it never reads its stored manager.
 */
package com.ralnevo.privateme.business.pstep;

import android.os.IBinder;

import com.ralnevo.privateme.client.ClientController;

final class BinderDeathRecipient implements IBinder.DeathRecipient {

    final PStepManager manager;

    BinderDeathRecipient(PStepManager pstepManager) {
        manager = pstepManager;
    }

    @Override
    public final void binderDied() {
        ClientController.onServiceUnavailable();
    }

}
