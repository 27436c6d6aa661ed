/*
 * Keeps a loading flag and three listener lists that page events are passed on to. The notify
 * methods are the entry points: each one updates the flag where needed, returns early if the host
 * activity is finishing, and otherwise calls the matching listeners in the order they were added.
 * notifyPageStarted reaches the main-frame listeners before the page-state listeners. Without a
 * host activity set, the finishing check never blocks events.
 */
package com.ralnevo.privateme.browser.explorer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ralnevo.privateme.browser.BrowserPageCallbacks;
import com.ralnevo.privateme.browser.BrowserProgressListener;
import com.ralnevo.privateme.browser.DetailsActivityCallbacks;
import com.ralnevo.privateme.browser.FullScreenSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's WebView: its clients (browser.WebViewController) report page events here, and it
 * hands them to the listeners of its host activity, while that activity is not finishing.
 */
public class TWebView extends WebView {

    /** Told when the main frame starts loading a url. */
    public interface MainFrameListener {
        void onMainFrameChanged(String url);
    }

    /** Set by FullScreenSupport.install; shows the page's video full screen. */
    public FullScreenSupport fullScreenSupport;
    /**
     * May stay null, and isHostGone then treats the host as present.
     */
    private Activity hostActivity;
    /**
     * Set by notifyPageStarted and cleared by notifyPageFinished or stopLoading, even when the
     * listeners are skipped.
     */
    private boolean loading;
    private final List<BrowserProgressListener> progressListeners = new ArrayList<>();
    private final List<BrowserPageCallbacks> stateListeners = new ArrayList<>();
    private final List<MainFrameListener> mainFrameListeners = new ArrayList<>();
    /**
     * Holds a single listener, unlike the lists, so a second call replaces the first.
     */
    private DetailsActivityCallbacks resourceLoadListener;

    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHostActivity(Activity activity) {
        hostActivity = activity;
    }

    public void addProgressChangedListener(BrowserProgressListener listener) {
        progressListeners.add(listener);
    }

    public void addStateChangedListener(BrowserPageCallbacks listener) {
        stateListeners.add(listener);
    }

    public void setResourceLoadListener(DetailsActivityCallbacks listener) {
        resourceLoadListener = listener;
    }

    public void addMainFrameChangedListener(MainFrameListener listener) {
        mainFrameListeners.add(listener);
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Cleared right after the WebView stops, so isLoading reports false without waiting for
        // notifyPageFinished.
        loading = false;
    }

    private boolean isHostGone() {
        return hostActivity != null && hostActivity.isFinishing();
    }

    public void notifyPageStarted(String url) {
        // Set before the host check, so isLoading stays accurate even while the activity is
        // finishing.
        loading = true;
        if (isHostGone()) {
            return;
        }
        // Main-frame listeners learn of the new url before onPageStarted reaches the state
        // listeners.
        for (MainFrameListener listener : mainFrameListeners) {
            listener.onMainFrameChanged(url);
        }
        for (BrowserPageCallbacks listener : stateListeners) {
            listener.onPageStarted(url);
        }
    }

    public void notifyPageFinished(String url) {
        loading = false;
        if (isHostGone()) {
            return;
        }
        for (BrowserPageCallbacks listener : stateListeners) {
            listener.onPageFinished(this, url);
        }
    }

    public void notifyUrlChanged(String url) {
        if (isHostGone()) {
            return;
        }
        for (BrowserPageCallbacks listener : stateListeners) {
            listener.onUrlChanged(url);
        }
    }

    public void notifyProgress(int progress) {
        if (isHostGone()) {
            return;
        }
        for (BrowserProgressListener listener : progressListeners) {
            listener.onProgress(progress);
        }
    }
}
