package com.ralnevo.privateme.business.pstep;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The step service's binder interface: hidden apps' component events, the button's attach, detach
 * and hide, and the optimized memory figure.
 */
public interface PStepInterface extends IInterface {
    void onComponentStart(ComponentName componentName, int pid) throws RemoteException;

    void onComponentPause(ComponentName componentName, int pid) throws RemoteException;

    void onComponentResume(ComponentName componentName, int pid) throws RemoteException;

    void onComponentStop(ComponentName componentName, int pid) throws RemoteException;

    void attach() throws RemoteException;

    void detach() throws RemoteException;

    void hide() throws RemoteException;

    void resetState() throws RemoteException;

    boolean isOptimized() throws RemoteException;

    void optMemoryPercent(int percent) throws RemoteException;

    /**
     * The service side. PStepProvider runs in the app's own process, so the binder it hands out is
     * always local and asInterface answers the service object itself.
     */
    abstract class Stub extends Binder implements PStepInterface {
        private static final String DESCRIPTOR = "com.ralnevo.privateme.business.pstep.PStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PStepInterface asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PStepInterface ? (PStepInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
