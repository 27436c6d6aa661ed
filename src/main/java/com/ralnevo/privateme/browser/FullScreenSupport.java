/*
 * One instance per TWebView, set by install, holds the single view a page wants shown full screen
 * along with its callback. show lays that view over the window's decor view and sets the
 * full-screen flag. hide removes both and tells the page. At most one custom view is shown at a
 * time.
 */
package com.ralnevo.privateme.browser;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import com.ralnevo.privateme.browser.explorer.TWebView;

/**
 * Video full screen: the view a page hands over covers the activity's window, full screen, until
 * the page takes it back.
 */
public class FullScreenSupport {
    final Activity activity;
    private View customView;
    private WebChromeClient.CustomViewCallback callback;

    private FullScreenSupport(Activity activity) {
        this.activity = activity;
    }

    public static void install(Activity activity, TWebView webView) {
        webView.fullScreenSupport = new FullScreenSupport(activity);
    }

    void show(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // A second request while a view is already showing is refused at once, so the page does
        // not wait for a view that never appears.
        if (customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        customView = view;
        callback = customViewCallback;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    void hide() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        customView = null;
        // The page is told only after the view has left the window; the callback is then dropped,
        // and a repeated hide returns early.
        callback.onCustomViewHidden();
        callback = null;
    }
}
