// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.model;

public class ClickTarget {
    public String extra;

    public ClickTarget(String s, String s2, String s3, int i, String s4) {
    }

    public boolean isInvalid() {
        return false;
    }
}
