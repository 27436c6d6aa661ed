// SKELETON: compile-only; replace with real code (issue 11)
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import java.util.List;

public class LockPatternView extends View {
    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearPattern() {
    }

    public void setSelectChildViewBg(int i) {
    }

    public void setOnPatternListener(LockPatternView.OnPatternListener onPatternListener) {
    }

    public static class Cell {
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<LockPatternView.Cell> list);

        void onPatternDetected(List<LockPatternView.Cell> list);
    }
}
