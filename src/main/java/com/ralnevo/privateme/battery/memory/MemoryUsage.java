// SKELETON: compile-only; replace with real code (issue 12)
package com.ralnevo.privateme.battery.memory;

public class MemoryUsage {
    public static int getMemoryUsed() {
        return 0;
    }
}
