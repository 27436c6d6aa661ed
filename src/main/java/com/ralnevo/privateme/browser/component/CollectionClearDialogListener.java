/*
 * Confirms clearing favorites by handing a CollectionClearTask to TaskRunner.runInBackground. The
 * dialog and the button index are ignored, so any button wired to this listener clears.
 */
package com.ralnevo.privateme.browser.component;

import android.content.DialogInterface;

import com.ralnevo.privateme.business.TaskRunner;

final class CollectionClearDialogListener implements DialogInterface.OnClickListener {

    final CollectionActivity activity;

    CollectionClearDialogListener(CollectionActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TaskRunner.runInBackground(new CollectionClearTask(this));
    }
}
