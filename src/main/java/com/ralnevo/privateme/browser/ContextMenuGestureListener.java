/*
 * Feeds a WebView's touch gestures into a long-press context menu. Every callback reads the view's
 * current hit test result through the shared host. onDown only logs, and for data:image targets it
 * also decodes the payload. onLongPress picks a menu for image or link targets, builds an adapter
 * from a string array, shows the popup at the touch point and stores the window on the host. The
 * other callbacks just return false.
 */
package com.ralnevo.privateme.browser;

import android.util.Base64;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ArrayAdapter;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.io.UnsupportedEncodingException;

final class ContextMenuGestureListener implements GestureDetector.OnGestureListener {

    /**
     * Holds the WebView, context and popup state that every callback reads and that onLongPress
     * writes.
     */
    final BrowserContextMenuHost host;

    ContextMenuGestureListener(BrowserContextMenuHost host) {
        this.host = host;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        WebView.HitTestResult result = host.webView.getHitTestResult();
        if (result != null) {
            String url = result.getExtra();
            LogUtils.log("ContextMenuSupport", "onDown url: " + url);

            if (null != url && url.startsWith("data:image")) {

                LogUtils.log("ContextMenuSupport", "onDown url: " + url);

                // The payload starts after the first comma. With no comma, indexOf gives -1, so
                // index becomes 0 and the whole URL goes to the decoder.
                int index = url.indexOf(",") + 1;

                String base64 = url.substring(index);

                // Base64.decode throws IllegalArgumentException on malformed input, such as a
                // plain-text data URL; it is caught below.
                try {
                    // The decoded text is only logged; nothing else in this method uses it.
                    byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                    String decoded = new String(decode, "utf-8");
                    LogUtils.log("ContextMenuSupport", "onDown decode extra: " + decoded);

                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        }

        // Returning false reports the down event as not handled by this listener.
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent event) {
        LogUtils.log("ContextMenuSupport", "onShowPress url: " + host.webView.getHitTestResult().getExtra());
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {

        WebView.HitTestResult result = host.webView.getHitTestResult();

        if (result == null) {
            return;
        }

        // Pages showing about:blank get no context menu. The url is null before any page loads.
        if (host.webView.getUrl() != null && host.webView.getUrl().contains("about:blank")) {
            return;
        }

        String url = result.getExtra();

        LogUtils.log("ContextMenuSupport", "onLongPress url: " + url);


        // Raw coordinates are relative to the screen. The same values are later passed to both
        // showPopup and showAtLocation.
        float x = event.getRawX();
        float y = event.getRawY();
        // Image hits and image-inside-link hits share the image menu, and a plain link gets the
        // link menu. Any other hit type leaves popMenuSelection at -1, so the method returns below
        // without a popup.
        boolean isImage = (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE);
        boolean isLink = (result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE);
        // For these hit types getExtra holds the image or link URL, so the title handed to the
        // click listener is the same string as url.
        String title = result.getExtra();

        int popMenuSelection = -1;
        if (isImage) {
            popMenuSelection = R.array.browser_image_popmenu;
        } else if (isLink) {
            popMenuSelection = R.array.browser_popmenu_link;
        }

        if (popMenuSelection == -1)
            return;

        final String[] menuItems = host.context.getResources().getStringArray(popMenuSelection);

        ArrayAdapter<String> adapter;

        adapter = new ArrayAdapter<String>(host.context, R.layout.br_browser_context_menu_item,
                R.id.browser_context_menu_item_text, menuItems);

        // The popup is kept on the host so later code can reach it. When showPopup returns null,
        // nothing is shown and no dismiss listener is set.
        host.popupWindow = host.showPopup(x, y, adapter, new ContextMenuItemClickListener(this, menuItems, title, result));

        if (host.popupWindow != null) {
            host.popupWindow.setOnDismissListener(new ContextMenuDismissListener(this));

            host.popupWindow.showAtLocation(host.webView, Gravity.TOP | Gravity.LEFT, (int) x, (int) y);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
