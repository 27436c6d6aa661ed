/*
 * Cancel button of the restore dialog: it only closes the dialog, leaving the selection and the
 * images as they are.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

/** Leaves the images as they are. */
public class RestoreCancelListener implements DialogInterface.OnClickListener {
    public RestoreCancelListener(ImageTabFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
