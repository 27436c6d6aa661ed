// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

public class OptionalDismissListener implements DialogInterface.OnDismissListener {
    public OptionalDismissListener(UpdateActivity updateActivity) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
