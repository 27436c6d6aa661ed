package com.ralnevo.privateme.browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

/**
 * Runs a context-menu row: the first opens the url, the last copies it (both menus end so), the
 * image menu's middle row saves the image as a download. The popup closes after.
 */
final class ContextMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ContextMenuGestureListener gesture;
    final String[] menuItems;
    final String url;
    final WebView.HitTestResult result;

    ContextMenuItemClickListener(ContextMenuGestureListener gesture, String[] menuItems, String url,
            WebView.HitTestResult result) {
        this.gesture = gesture;
        this.menuItems = menuItems;
        this.url = url;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BrowserContextMenuHost host = gesture.host;
        if (position == menuItems.length - 1) {
            ClipboardManager clipboard = (ClipboardManager) host.context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(menuItems[position], url));
        } else if (host.listener != null) {
            if (position == 0) {
                host.listener.onOpen(url);
            } else {
                host.listener.onSave(url);
            }
        }
        if (host.popupWindow != null) {
            host.popupWindow.dismiss();
        }
    }
}
