// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

import android.os.IBinder;

public class IdentifierService {
    public IdentifierService(IBinder iBinder) {
    }

    public String getId() {
        return null;
    }

    public void readStatus() {
    }
}
