// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.app.Activity;
import com.ralnevo.privateme.browser.explorer.TWebView;

public class FullScreenSupport {
    public static void install(Activity activity, TWebView tWebView) {
    }
}
