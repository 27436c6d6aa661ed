// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

public class RetryCancelClickListener implements DialogInterface.OnClickListener {
    public RetryCancelClickListener(UpdateActivity updateActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
