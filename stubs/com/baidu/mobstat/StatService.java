// Stand-in for the Baidu Mobile Statistics SDK (outside code no registry serves): keeps what it is
// given in memory and sends nothing.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    public static int sessionTimeOut;
    /** Each event as {id, label}. */
    public static final List<String[]> events = new ArrayList<>();
    /** The screen last resumed, null once it pauses. */
    public static Activity resumed;

    public static void setSessionTimeOut(int seconds) {
        sessionTimeOut = seconds;
    }

    public static synchronized void onEvent(Context context, String id, String label) {
        events.add(new String[] {id, label});
    }

    public static void onResume(Activity activity) {
        resumed = activity;
    }

    public static void onPause(Activity activity) {
        if (resumed == activity) resumed = null;
    }
}
