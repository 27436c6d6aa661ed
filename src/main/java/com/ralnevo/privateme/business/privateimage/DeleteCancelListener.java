/*
 * A dialog button listener that only dismisses the dialog; the fragment passed in is not kept.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

/** Leaves the images as they are. */
public class DeleteCancelListener implements DialogInterface.OnClickListener {
    public DeleteCancelListener(ImageTabFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
