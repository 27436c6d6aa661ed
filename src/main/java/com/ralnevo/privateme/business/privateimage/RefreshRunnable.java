/*
 * Shows the album's list ready for selection. The check keeps enterSelectionMode from running when
 * the mode is already on, then the activity shows its image list.
 */
package com.ralnevo.privateme.business.privateimage;

/** Shows the album's loaded images, ready to be selected. */
public class RefreshRunnable implements Runnable {
    private final PrivateImageFloaderItemActivity activity;

    public RefreshRunnable(PrivateImageFloaderItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.imageSelectView.inSelectionMode()) {
            activity.imageSelectView.enterSelectionMode();
        }
        PrivateImageFloaderItemActivity.showImageList(activity);
    }
}
