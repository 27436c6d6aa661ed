package com.briratia.common;

/**
 * The device's advertising id.
 */
public class IdentifierInfo {
    public final String id;

    public IdentifierInfo(String id) {
        this.id = id;
    }
}
