// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

public class ContextMenuItemClickListener implements AdapterView.OnItemClickListener {
    public ContextMenuItemClickListener(ContextMenuGestureListener contextMenuGestureListener, String[] strings, String s, WebView.HitTestResult hitTestResult) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
