// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.config;

public class Settings {
    public boolean enabled;

    public boolean isForced() {
        return false;
    }

    public boolean isActive() {
        return false;
    }
}
