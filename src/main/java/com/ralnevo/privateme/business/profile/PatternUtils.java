package com.ralnevo.privateme.business.profile;

import java.util.List;

public class PatternUtils {
    /** The cells' indexes (row * 3 + column), one digit each, in the order drawn. */
    public static String patternToString(List<LockPatternView.Cell> list) {
        StringBuilder sb = new StringBuilder();
        for (LockPatternView.Cell cell : list) {
            sb.append(cell.row * 3 + cell.column);
        }
        return sb.toString();
    }
}
