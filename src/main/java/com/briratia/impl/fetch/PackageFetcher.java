// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.fetch;

import android.content.Context;

public class PackageFetcher {
    public static void fetch(Context context, String s, int i) {
    }
}
