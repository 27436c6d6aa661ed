// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

public class RestoreCancelListener implements DialogInterface.OnClickListener {
    public RestoreCancelListener(ImageTabFragment imageTabFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
