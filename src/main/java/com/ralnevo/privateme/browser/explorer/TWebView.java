// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.explorer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import com.ralnevo.privateme.browser.BrowserPageCallbacks;
import com.ralnevo.privateme.browser.BrowserProgressListener;
import com.ralnevo.privateme.browser.DetailsActivityCallbacks;

public class TWebView extends WebView {
    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHostActivity(Activity activity) {
    }

    public void addProgressChangedListenr(BrowserProgressListener browserProgressListener) {
    }

    public void addStateChangedListenr(BrowserPageCallbacks browserPageCallbacks) {
    }

    public void setResourceLoadListener(DetailsActivityCallbacks detailsActivityCallbacks) {
    }

    public void addMainFrameChangedListener(TWebView.MainFrameListener mainFrameListener) {
    }

    public boolean isLoading() {
        return false;
    }

    public interface MainFrameListener {
    }
}
