/*
 * Client-side proxy for a remote PStepInterface service. One eagerly created instance lazily
 * fetches the binder from a bundle supplied by PStepProvider, links a death recipient and wraps
 * the binder with the AIDL stub. Each notify and control method first goes through obtainInterface
 * and forwards to the matching remote method. On RemoteException it hands the error to
 * ClientController and logs it, so callers never see the exception. When no binder can be found,
 * these methods report the service unavailable and do nothing; isClosed only reads a locally
 * stored flag.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.bundle.BundleUtils;
import com.ralnevo.privateme.helper.utils.LogUtils;

public class PStepManager {

    /**
     * Created at class load, so getInstance never returns null.
     */
    private static PStepManager instance = new PStepManager();
    /**
     * Cached remote interface; it stays null until a binder is found and is written only inside
     * the synchronized block.
     */
    private PStepInterface pstepInterface;

    public static PStepManager getInstance() {
        return instance;
    }

    /**
     * The first read happens outside the lock as a fast path. Inside the lock the provider bundle
     * is read again whenever the field is still null, so a missing binder is retried on every call
     * rather than remembered.
     */
    private PStepInterface obtainInterface() {
        PStepInterface pstepInterface = this.pstepInterface;
        if (pstepInterface == null) {
            synchronized (PStepManager.class) {
                Bundle bundle = PStepProvider.getBinderBundle();
                if (bundle != null) {
                    IBinder binder = BundleUtils.getBinder(bundle, "binder_interface");
                    if (binder != null) {
                        try {
                            // If linkToDeath throws, the error is printed and the interface is
                            // still cached, just without a death recipient.
                            binder.linkToDeath(new BinderDeathRecipient(this), 0);
                        } catch (RemoteException exception) {
                            exception.printStackTrace();
                        }
                        this.pstepInterface = PStepInterface.Stub.asInterface(binder);
                    }
                }
                // Picks up whatever the field now holds, including a value set by another thread
                // that held the lock first.
                pstepInterface = this.pstepInterface;
            }
        }
        if (pstepInterface == null) {
            // Reported each time no interface is available; the public methods then skip the
            // remote call.
            ClientController.onServiceUnavailable();
        }
        return pstepInterface;
    }

    /**
     * Forwards a component start with its process id; pause, resume and stop follow the same
     * pattern with their own remote method and log tag.
     */
    public final void notifyComponentStart(ComponentName name, int processPid) {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.onComponentStart(name, processPid);
            } catch (RemoteException remoteException) {
                // The RemoteException is swallowed after ClientController handles it, so a failed
                // remote call never propagates to lifecycle callers.
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "onComponentStart, ex: %s", remoteException.getMessage());
            }
        }
    }

    public final void notifyComponentPause(ComponentName name, int processPid) {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.onComponentPause(name, processPid);
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "onComponentPause, ex: %s", remoteException.getMessage());
            }
        }
    }

    public final void notifyComponentResume(ComponentName name, int processPid) {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.onComponentResume(name, processPid);
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "onComponentResume, ex: %s", remoteException.getMessage());
            }
        }
    }

    /**
     * Like the notifications above, this and the calls below skip the remote call when no interface
     * could be obtained.
     */
    public final void notifyComponentStop(ComponentName name, int processPid) {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.onComponentStop(name, processPid);
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "onComponentStop, ex: %s", remoteException.getMessage());
            }
        }
    }

    /**
     * PStepSwitchListener calls this when the switch is checked and its permission check passes.
     */
    public final void attach() {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.attach();
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "attach, ex: %s", remoteException.getMessage());
            }
        }
    }

    /**
     * PStepSwitchListener calls this when the switch is turned off, together with storing
     * pstep_closed as true.
     */
    public final void detach() {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.detach();
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "detach, ex: %s", remoteException.getMessage());
            }
        }
    }

    public final void hide() {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.hide();
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "hide, ex: %s", remoteException.getMessage());
            }
        }
    }

    /**
     * Reads the locally stored flag that PStepSwitchListener writes, so it answers even when the
     * service is unavailable.
     */
    public static boolean isClosed() {
        return DataManager.getInstance().getBoolean("pstep_closed");
    }

    public final void resetState() {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.resetState();
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "resetState, ex: %s", remoteException.getMessage());
            }
        }
    }

    /**
     * Returns false when no interface could be obtained or the remote call fails, the same as "not
     * optimized".
     */
    public final boolean isOptimized() {
        boolean result = false;
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                result = pstepInterface.isOptimized();
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "isOptimized, ex: %s", remoteException.getMessage());
            }
        }
        return result;
    }

    /**
     * The percentage is passed unchanged to optMemoryPercent; no range check is done here.
     */
    public final void optimizeMemory(int optimizePercent) {
        PStepInterface pstepInterface = obtainInterface();
        if (pstepInterface != null) {
            try {
                pstepInterface.optMemoryPercent(optimizePercent);
            } catch (RemoteException remoteException) {
                ClientController.handleRemoteException(remoteException);
                LogUtils.debug("PrivateStep", "optMemoryPercent, ex: %s", remoteException.getMessage());
            }
        }
    }
}
