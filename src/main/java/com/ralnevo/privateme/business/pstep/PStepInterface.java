// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.business.pstep;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface PStepInterface extends IInterface {
    void onComponentStart(ComponentName componentName, int i) throws RemoteException;

    void onComponentPause(ComponentName componentName, int i) throws RemoteException;

    void onComponentResume(ComponentName componentName, int i) throws RemoteException;

    void onComponentStop(ComponentName componentName, int i) throws RemoteException;

    void attach() throws RemoteException;

    void detach() throws RemoteException;

    void hide() throws RemoteException;

    void resetState() throws RemoteException;

    boolean isOptimized() throws RemoteException;

    void optMemoryPercent(int i) throws RemoteException;

    public static abstract class Stub extends Binder implements PStepInterface {
        public static PStepInterface asInterface(IBinder iBinder) {
            return null;
        }
    }
}
