// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.launch;

import android.content.Context;
import com.briratia.impl.model.Campaign;

public class ActivityLauncher {
    public static void launch(Context context, Campaign campaign) {
    }
}
