package com.briratia.impl.type;

/**
 * The kinds of ad the loader handles.
 */
public enum AdKind {
    NATIVEAD(1);

    public final int code;

    AdKind(int code) {
        this.code = code;
    }
}
