// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk;

public class UpdateCallback {
    public UpdateCallback() {
    }
}
