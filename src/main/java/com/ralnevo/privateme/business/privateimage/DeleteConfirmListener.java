package com.ralnevo.privateme.business.privateimage;

import android.content.DialogInterface;

import java.util.List;

/**
 * Confirms the delete of the selected hidden images. The tab builds its dialog once and shows it
 * again later, so the images are the selection at the time of the tap, not the list given when
 * the dialog was built.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final ImageTabFragment fragment;

    public DeleteConfirmListener(ImageTabFragment fragment, List<PmImageFile> list) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ImageTabFragment.deleteSelected(fragment, fragment.selectView.getSelectedList());
    }
}
