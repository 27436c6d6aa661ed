// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business.profile;

public class ProfileUtils {
    public static boolean isEnabled() {
        return false;
    }
}
