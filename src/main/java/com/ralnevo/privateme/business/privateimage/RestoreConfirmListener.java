// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;
import java.util.List;

public class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public RestoreConfirmListener(ImageTabFragment imageTabFragment, List<PmImageFile> list) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
