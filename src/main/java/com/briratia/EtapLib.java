// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

import android.content.Context;

public class EtapLib {
    public static void init(Context context, String s, EtapAdConfig etapAdConfig) {
    }

    public static void load(EtapBuild etapBuild) {
    }
}
