// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's client.AppInterface (outside code no registry serves).
package com.ralnevo.privateme.client;

import android.content.Context;
import com.ralnevo.privateme.helper.proto.AppSetting;
import java.util.ArrayList;
import java.util.List;

public class AppInterface {
    private static final AppInterface SKELETON_INSTANCE = new AppInterface();
    public static AppInterface get() { return SKELETON_INSTANCE; }

    public boolean isGlobalMode() {
        return false;
    }

    public List<AppSetting> getApps() {
        return new ArrayList<>();
    }

    public boolean isUpdateEnabled() {
        return true;
    }

    public Context getContext() {
        return null;
    }
}
