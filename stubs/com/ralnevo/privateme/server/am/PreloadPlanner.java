// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's server.am.PreloadPlanner (outside code no registry serves).
package com.ralnevo.privateme.server.am;

import com.ralnevo.privateme.helper.proto.AppSetting;
import java.util.ArrayList;
import java.util.List;

public class PreloadPlanner {
    private static final PreloadPlanner SKELETON_INSTANCE = new PreloadPlanner();
    public static PreloadPlanner get() { return SKELETON_INSTANCE; }

    public List<PreloadPlanner.PreloadTarget> plan(List<AppSetting> list) {
        return new ArrayList<>();
    }

    public static class PreloadTarget {
        public String packageName;

        public List<String> processNames;
    }
}
