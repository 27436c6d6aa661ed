// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

import android.content.Context;
import com.ralnevo.update.UpdateChecker;

public class UIHelper {
    private static final UIHelper SKELETON_INSTANCE = new UIHelper();
    public static UIHelper getInstance(Context context) { return SKELETON_INSTANCE; }

    public void setListener(UpdateListener updateListener) {
    }

    public UpdateChecker getUpdater() {
        return null;
    }

    public int getUpdateType() {
        return 0;
    }

    public int getUpdateParam() {
        return 0;
    }
}
