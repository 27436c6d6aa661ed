/*
 * Two AlertDialog builders: create hands back a two-button dialog that the caller must show, and
 * show puts up a one-button dialog at once.
 */
package com.ralnevo.privateme.business.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** Confirmation dialogs: create() builds one with two buttons, show() shows one with one button. */
public final class ConfirmDialogs {
    /**
     * The dialog is returned without being shown, so a caller can keep it and show it again; each
     * button dismisses it after its listener runs.
     */
    public static AlertDialog create(Activity activity, String title, String message, String confirm, String cancel,
            DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, confirmListener)
                .setNegativeButton(cancel, cancelListener)
                .create();
    }

    public static void show(Activity activity, String title, String message, String button,
            DialogInterface.OnClickListener listener) {
        // Not cancelable, so the back key and outside taps do nothing and the button is the only
        // way to close it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(false)
                .show();
    }
}
