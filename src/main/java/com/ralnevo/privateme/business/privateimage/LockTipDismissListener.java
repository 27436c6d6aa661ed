// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

public class LockTipDismissListener implements DialogInterface.OnDismissListener {
    public LockTipDismissListener(ImageTabFragment imageTabFragment) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
