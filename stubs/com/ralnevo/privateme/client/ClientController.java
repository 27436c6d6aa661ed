// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// closes every hidden app and logs a lost engine service.
package com.ralnevo.privateme.client;

import android.os.RemoteException;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.server.am.TActivityManagerService;

public class ClientController {
    private static final ClientController INSTANCE = new ClientController();

    public static ClientController get() {
        return INSTANCE;
    }

    public void closeAll() {
        TActivityManagerService.get().killAll();
    }

    public static void onServiceUnavailable() {
        LogUtils.log("ClientController", "service unavailable");
    }

    public static void handleRemoteException(RemoteException remoteException) {
        LogUtils.log("ClientController", "remote exception: %s", remoteException);
    }
}
