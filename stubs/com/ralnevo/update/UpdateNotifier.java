// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the maker's update library (outside code no registry serves).
package com.ralnevo.update;

import android.content.Context;
import com.ralnevo.privateme.sdk.UpdateCallback;
import com.ralnevo.privateme.sdk.update.UIHelper;

public class UpdateNotifier {
    public static void init(Context context, String s, String s2, int i, UpdateCallback updateCallback) {
    }

    public static void setNotification(UIHelper uIHelper, String s, String s2) {
    }

    public static void notifyUpdate(String s, String s2, String s3, String s4) {
    }
}
