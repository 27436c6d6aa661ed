// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business.profile;

import java.util.List;

public class PatternCheckTask implements Runnable {
    public PatternCheckTask(LockPatternFragment lockPatternFragment, List<LockPatternView.Cell> list) {
    }

    @Override
    public void run() {
    }
}
