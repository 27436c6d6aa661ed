// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the Baidu Mobile Statistics SDK (outside code no registry serves).
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    public static void setSessionTimeOut(int i) {
    }

    public static void onEvent(Context context, String s, String s2) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
