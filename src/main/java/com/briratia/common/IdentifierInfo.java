// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

public class IdentifierInfo {
    public IdentifierInfo(String s) {
    }
}
