package com.briratia.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Connection to the advertising-id service: hands the service's binder to the thread waiting on binders.
 */
public class IdentifierConnection implements ServiceConnection {
    /** Set by the one caller that takes the binder. */
    public boolean consumed;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
