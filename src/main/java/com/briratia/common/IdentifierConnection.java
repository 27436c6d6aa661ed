// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.concurrent.BlockingQueue;

public class IdentifierConnection implements ServiceConnection {
    public boolean consumed;

    public BlockingQueue<IBinder> binders;

    public IdentifierConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
