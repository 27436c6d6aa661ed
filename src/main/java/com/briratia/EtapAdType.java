// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

public enum EtapAdType {
    NATIVE;

    public int getType() {
        return 0;
    }
}
