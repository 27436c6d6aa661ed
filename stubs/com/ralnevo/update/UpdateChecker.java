// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the maker's update library (outside code no registry serves).
package com.ralnevo.update;

import android.text.Spanned;

public class UpdateChecker {
    public static String getNewVersion() {
        return null;
    }

    public static Spanned getUpdateMessage() {
        return null;
    }

    public static void dismissUpdate() {
    }

    public int getUpdateMode() {
        return 0;
    }

    public void cancelCheck() {
    }
}
