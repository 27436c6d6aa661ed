package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import com.ralnevo.privateme.client.local.DataManager;

/** Answers the lock tip with no: it is not shown again. */
public class LockTipCancelListener implements DialogInterface.OnClickListener {
    public LockTipCancelListener(ImageTabFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataManager.getInstance().putBoolean("key_is_lock_dlg_tip", true);
    }
}
