/*
 * Makes raw binder calls to the advertising-id service. Each call writes the service's interface
 * token, sends a transaction code, rethrows any remote exception from the reply, then reads the
 * result. The binder must already be connected, for example one taken from IdentifierConnection's
 * queue.
 */
package com.briratia.common;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Reads the advertising-id service through its binder.
 */
public class IdentifierService {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    private static final int CALL_GET_ID = 1;
    private static final int CALL_GET_STATUS = 2;
    private final IBinder binder;

    public IdentifierService(IBinder binder) {
        this.binder = binder;
    }

    public String getId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            binder.transact(CALL_GET_ID, data, reply, 0);
            // readException must come before the result: it throws if the service reported an
            // exception, and the value follows it in the reply.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Whether the user limited ad tracking. */
    public boolean readStatus() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(1);
            binder.transact(CALL_GET_STATUS, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
