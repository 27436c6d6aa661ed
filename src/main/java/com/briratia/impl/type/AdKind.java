// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.type;

public enum AdKind {
    NATIVEAD;

    public int code;
}
