// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

public interface UpdateListener {
    void onUpdateStateChanged(int i, int i2);
}
