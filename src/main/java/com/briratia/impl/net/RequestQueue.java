// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.net;

import android.content.Context;

public class RequestQueue {
    private static final RequestQueue SKELETON_INSTANCE = new RequestQueue();
    public static RequestQueue getInstance(Context context) { return SKELETON_INSTANCE; }

    public void send(String s) {
    }
}
