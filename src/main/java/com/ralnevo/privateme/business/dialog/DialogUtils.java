/*
 * Three showDialog overloads, all ending in the last one, which builds, shows and returns an
 * AlertDialog; the shorter ones fill in null listeners or buttons and a cancelable state.
 */
package com.ralnevo.privateme.business.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/** Shows an alert dialog with a message and one or two buttons. */
public final class DialogUtils {
    public static AlertDialog showDialog(Activity activity, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener) {
        // The two-button form: no key listener, and the back key or an outside tap can cancel the
        // dialog.
        return showDialog(activity, title, message, positive, negative, positiveListener, negativeListener, null, true);
    }

    public static AlertDialog showDialog(Activity activity, String title, CharSequence message, String positive,
            DialogInterface.OnClickListener positiveListener, DialogInterface.OnKeyListener keyListener,
            boolean cancelable) {
        // The one-button form: a null negative label is passed, so the second button is left out.
        return showDialog(activity, title, message, positive, null, positiveListener, null, keyListener, cancelable);
    }

    public static AlertDialog showDialog(Activity activity, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener positiveListener,
            DialogInterface.OnClickListener negativeListener, DialogInterface.OnKeyListener keyListener,
            boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setCancelable(cancelable)
                .setOnKeyListener(keyListener);
        // A null label skips the negative button instead of showing one with no text.
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // Builder.show creates and displays the dialog, so the returned dialog is already on
        // screen and the caller can dismiss it later.
        return builder.show();
    }
}
