// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.app.Dialog;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Activity activity) {
        super(activity);
    }

    public static LoadingDialog create(Activity activity, String s) {
        return null;
    }

    public void setShowSpinner(boolean b) {
    }

    public void setMessageRes(int i) {
    }

    public void setProgressVisible(boolean b) {
    }

    public void updateMessage(String s) {
    }
}
