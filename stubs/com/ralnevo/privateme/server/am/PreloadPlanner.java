// Stand-in for the hidden-app engine (outside code no registry serves): a plain in-memory engine,
// plans a preload of every hidden app's main process.
package com.ralnevo.privateme.server.am;

import com.ralnevo.privateme.helper.proto.AppSetting;

import java.util.ArrayList;
import java.util.List;

public class PreloadPlanner {
    private static final PreloadPlanner INSTANCE = new PreloadPlanner();

    public static PreloadPlanner get() {
        return INSTANCE;
    }

    public List<PreloadPlanner.PreloadTarget> plan(List<AppSetting> apps) {
        List<PreloadTarget> targets = new ArrayList<>();
        for (AppSetting setting : apps) {
            PreloadTarget target = new PreloadTarget();
            target.packageName = setting.packageName;
            targets.add(target);
        }
        return targets;
    }

    public static class PreloadTarget {
        public String packageName;
        public List<String> processNames;
    }
}
