// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.app.Activity;
import com.ralnevo.privateme.browser.explorer.TWebView;

public class WebViewController {
    public static WebViewController create(Activity activity, TWebView tWebView) {
        return null;
    }

    public void setCallback(WebViewController.Callback callback) {
    }

    public interface Callback {
    }
}
