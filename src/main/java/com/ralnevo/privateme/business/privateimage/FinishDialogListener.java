package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

/** Closes the album screens after a hide, back to the hidden images. */
public class FinishDialogListener implements DialogInterface.OnClickListener {
    private final PrivateImageFloaderItemActivity activity;

    public FinishDialogListener(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        PrivateImageAlbumActivity.finishIfOpen();
    }
}
