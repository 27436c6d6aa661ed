// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business.profile;

import java.util.List;

public class PatternUtils {
    public static String patternToString(List<LockPatternView.Cell> list) {
        return null;
    }
}
