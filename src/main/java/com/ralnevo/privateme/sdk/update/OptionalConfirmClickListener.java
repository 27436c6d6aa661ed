// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

public class OptionalConfirmClickListener implements DialogInterface.OnClickListener {
    public OptionalConfirmClickListener(UpdateActivity updateActivity, int i) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
