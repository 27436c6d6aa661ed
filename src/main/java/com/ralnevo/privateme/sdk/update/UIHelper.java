package com.ralnevo.privateme.sdk.update;

import android.content.Context;

import com.ralnevo.update.UpdateChecker;
import com.ralnevo.update.UpdateNotifier;

/**
 * Keeps the update library's last state for the update screen and passes each new state on to the
 * screen while it is open.
 */
public class UIHelper implements UpdateListener {
    private static UIHelper instance;
    private volatile UpdateListener listener;
    private volatile int updateType;
    private volatile int updateParam;

    public static synchronized UIHelper getInstance(Context context) {
        if (instance == null) instance = new UIHelper();
        return instance;
    }

    public void setListener(UpdateListener updateListener) {
        listener = updateListener;
    }

    public UpdateChecker getUpdater() {
        return UpdateNotifier.getChecker();
    }

    public int getUpdateType() {
        return updateType;
    }

    public int getUpdateParam() {
        return updateParam;
    }

    @Override
    public void onUpdateStateChanged(int type, int param) {
        updateType = type;
        updateParam = param;
        UpdateListener l = listener;
        if (l != null) l.onUpdateStateChanged(type, param);
    }
}
