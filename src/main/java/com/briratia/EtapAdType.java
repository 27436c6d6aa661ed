package com.briratia;

/**
 * The kinds of ad a build asks for.
 */
public enum EtapAdType {
    NATIVE(1);

    private final int type;

    EtapAdType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
