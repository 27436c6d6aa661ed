package com.ralnevo.privateme.sdk.update;

/** Gets each state of the update check (see com.ralnevo.update.UpdateChecker.check). */
public interface UpdateListener {
    void onUpdateStateChanged(int updateType, int updateParam);
}
