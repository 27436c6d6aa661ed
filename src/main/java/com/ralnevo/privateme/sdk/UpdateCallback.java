package com.ralnevo.privateme.sdk;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.sdk.update.UpdateListener;

/**
 * The update library's hook into the app: every finished check (type 2 to 5 with its param) is
 * logged as an analytics event.
 */
final class UpdateCallback implements UpdateListener {

    @Override
    public void onUpdateStateChanged(int updateType, int updateParam) {
        if (updateType >= 2 && updateType <= 5) {
            AnalyticsHelper.logEvent(PrivateApp.getContext(), "update_check", updateType + "_" + updateParam);
        }
    }
}
