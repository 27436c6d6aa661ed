// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's client.AppClient (outside code no registry serves).
package com.ralnevo.privateme.client;

import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.RemoteException;

public interface AppClient {
    IBinder acquireProviderClient(ProviderInfo providerInfo) throws RemoteException;
}
