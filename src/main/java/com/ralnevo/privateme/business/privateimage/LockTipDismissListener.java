package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import com.ralnevo.privateme.client.local.DataManager;

/** A lock tip closed without an answer (back key) counts as answered too. */
public class LockTipDismissListener implements DialogInterface.OnDismissListener {
    public LockTipDismissListener(ImageTabFragment fragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DataManager.getInstance().putBoolean("key_is_lock_dlg_tip", true);
    }
}
