/*
 * A small progress dialog built in code: a row with a spinner, hidden at first, and a message,
 * padded by 16 dp. create sets the text, and the spinner and message can be changed while it
 * shows.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnevo.privateme.business.util.DensityUtils;

/** A progress dialog: a spinner and a message, shown while a task runs; the back key can't close it. */
public class LoadingDialog extends Dialog {
    private final ProgressBar spinner;
    private final TextView message;

    public LoadingDialog(Activity activity) {
        super(activity);
        // The title feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        int padding = DensityUtils.dpToPx(activity, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        spinner = new ProgressBar(activity);
        spinner.setVisibility(View.GONE);
        message = new TextView(activity);
        // Only the left side is padded, which keeps a gap between the text and the spinner.
        message.setPadding(padding, 0, 0, 0);
        layout.addView(spinner);
        layout.addView(message);
        setContentView(layout);
        // Neither back nor a tap outside closes it, so the caller must dismiss it.
        setCancelable(false);
    }

    public static LoadingDialog create(Activity activity, String text) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.updateMessage(text);
        return dialog;
    }

    /**
     * Same as setProgressVisible.
     */
    public void setShowSpinner(boolean show) {
        setProgressVisible(show);
    }

    public void setProgressVisible(boolean visible) {
        spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setMessageRes(int resId) {
        message.setText(resId);
    }

    public void updateMessage(String text) {
        message.setText(text);
    }
}
