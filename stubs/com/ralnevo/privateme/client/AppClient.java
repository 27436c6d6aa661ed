// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// the client side of one user's app process.
package com.ralnevo.privateme.client;

import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.RemoteException;

public interface AppClient {
    /** The binder of the provider, or null when it can't be reached. */
    IBinder acquireProviderClient(ProviderInfo providerInfo) throws RemoteException;
}
