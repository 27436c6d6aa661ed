package com.ralnevo.privateme.browser;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnevo.privateme.business.util.DensityUtils;
import com.ralnevo.privateme.browser.explorer.TWebView;

/**
 * The web view's context menu: a GestureDetector fed with the view's touches runs
 * ContextMenuGestureListener, whose long press on an image or a link shows the popup built here.
 */
public class BrowserContextMenuHost {

    /** Runs the items that need the screen: open a url in the page, save one as a download. */
    public interface Listener {
        void onOpen(String url);

        void onSave(String url);
    }

    WebView webView;
    Context context;
    PopupWindow popupWindow;
    Listener listener;

    public static BrowserContextMenuHost attach(Activity activity, TWebView webView) {
        final BrowserContextMenuHost host = new BrowserContextMenuHost();
        host.context = activity;
        host.webView = webView;
        final GestureDetector detector = new GestureDetector(activity, new ContextMenuGestureListener(host));
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
        return host;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    PopupWindow showPopup(float x, float y, ArrayAdapter<String> adapter,
            AdapterView.OnItemClickListener itemClickListener) {
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
        PopupWindow popup = new PopupWindow(list, DensityUtils.dpToPx(context, 180.0F),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popup.setOutsideTouchable(true);
        return popup;
    }
}
