// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's server.pm.TAppManagerService (outside code no registry serves).
package com.ralnevo.privateme.server.pm;

import com.ralnevo.privateme.helper.proto.AppSetting;
import java.util.ArrayList;
import java.util.List;

public class TAppManagerService {
    private static final TAppManagerService SKELETON_INSTANCE = new TAppManagerService();
    public static TAppManagerService get() { return SKELETON_INSTANCE; }

    public List<AppSetting> getAllApps() {
        return new ArrayList<>();
    }
}
