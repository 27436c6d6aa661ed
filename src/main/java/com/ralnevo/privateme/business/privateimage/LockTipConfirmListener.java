package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import com.ralnevo.privateme.business.profile.ProfileUtils;
import com.ralnevo.privateme.client.local.DataManager;

/**
 * Answers the lock tip with yes: it is not shown again, and the lock is turned on when a pattern
 * is stored.
 */
public class LockTipConfirmListener implements DialogInterface.OnClickListener {
    public LockTipConfirmListener(ImageTabFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataManager.getInstance().putBoolean("key_is_lock_dlg_tip", true);
        if (ProfileUtils.isEnabled()) {
            DataManager.getInstance().putBoolean("key_lock_switch", true);
        }
    }
}
