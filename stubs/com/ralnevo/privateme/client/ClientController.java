// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's client.ClientController (outside code no registry serves).
package com.ralnevo.privateme.client;

import android.os.RemoteException;

public class ClientController {
    private static final ClientController SKELETON_INSTANCE = new ClientController();
    public static ClientController get() { return SKELETON_INSTANCE; }

    public void closeAll() {
    }

    public static void onServiceUnavailable() {
    }

    public static void handleRemoteException(RemoteException remoteException) {
    }
}
