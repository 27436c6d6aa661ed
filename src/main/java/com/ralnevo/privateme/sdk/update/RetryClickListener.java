// SKELETON: compile-only; replace with real code (issue 3)
package com.ralnevo.privateme.sdk.update;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public RetryClickListener(UpdateActivity updateActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
