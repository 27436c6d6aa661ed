// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import com.ralnevo.privateme.browser.explorer.TWebView;

public class BrowserContextMenuHost {
    public WebView webView;

    public Context context;

    public PopupWindow popupWindow;

    public static BrowserContextMenuHost attach(Activity activity, TWebView tWebView) {
        return null;
    }

    public void setListener(BrowserContextMenuHost.Listener listener) {
    }

    public PopupWindow showPopup(float f, float f2, ArrayAdapter<String> arrayAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        return null;
    }

    public interface Listener {
    }
}
