// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public FinishDialogListener(PrivateImageFloaderItemActivity privateImageFloaderItemActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
