package com.ralnevo.privateme.business.profile;

import java.util.List;

/** Checks a drawn pattern once the view has shown it for a moment. */
public class PatternCheckTask implements Runnable {
    private final LockPatternFragment fragment;
    private final List<LockPatternView.Cell> pattern;

    public PatternCheckTask(LockPatternFragment lockPatternFragment, List<LockPatternView.Cell> list) {
        fragment = lockPatternFragment;
        pattern = list;
    }

    @Override
    public void run() {
        LockPatternFragment.checkPattern(fragment, pattern);
    }
}
