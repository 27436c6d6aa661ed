/*
 * Configures a TWebView and routes its events. create turns on JavaScript, DOM storage, wide
 * viewport and pinch zoom without on-screen buttons. It then installs one controller as both
 * WebViewClient and download listener, plus a ChromeClient that points back to it. Page start,
 * finish, history updates and progress go to the TWebView's notify methods. Title and downloads go
 * to the Callback only when one is set. Page icons are written to disk in the background.
 */
package com.ralnevo.privateme.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevo.privateme.browser.explorer.TWebView;
import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The web view's clients: page start, finish, url change and progress go to the TWebView's
 * listeners, the title and downloads to the Callback, the page's icon to
 * BrowserLauncher.getIconFile(url), video full screen to the view's FullScreenSupport.
 */
public class WebViewController extends WebViewClient implements DownloadListener {

    /** What the page screen hears from its web view besides the page events. */
    public interface Callback {
        void onReceivedTitle(String title);

        void onDownloadStart(String url, String contentDisposition, String mimeType);
    }

    final TWebView webView;
    Callback callback;

    private WebViewController(TWebView webView) {
        this.webView = webView;
    }

    public static WebViewController create(Activity activity, TWebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // One controller serves as both WebViewClient and DownloadListener, and the ChromeClient
        // reads its callback field, so a callback set later through setCallback still reaches all
        // three.
        WebViewController controller = new WebViewController(webView);
        webView.setWebViewClient(controller);
        webView.setWebChromeClient(new ChromeClient(controller));
        webView.setDownloadListener(controller);
        return controller;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        webView.notifyPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        webView.notifyPageFinished(url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Reloads also arrive here and isReload is ignored, so the listeners may hear the same url
        // again.
        webView.notifyUrlChanged(url);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        // With no callback set, the download request is dropped.
        if (callback != null) {
            callback.onDownloadStart(url, contentDisposition, mimeType);
        }
    }

    /** Writes the icon as a PNG, off the main thread. */
    static void saveIcon(final String url, final Bitmap icon) {
        // Nothing is written when there is no icon file for the url (getIconFile gives null) or no
        // bitmap.
        final File file = BrowserLauncher.getIconFile(url);
        if (file == null || icon == null) {
            return;
        }
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // FileOutputStream does not create folders, so the parent comes first. mkdirs'
                // result is unchecked; a failed create surfaces as the IOException below.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // PNG is lossless, so the quality value 100 has no effect.
                    icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    LogUtils.log("WebViewController", "icon not saved: %s", e);
                }
            }
        });
    }

    static final class ChromeClient extends WebChromeClient {
        final WebViewController controller;

        ChromeClient(WebViewController controller) {
            this.controller = controller;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            controller.webView.notifyProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (controller.callback != null) {
                controller.callback.onReceivedTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // The view's current url is the key for the icon file.
            saveIcon(view.getUrl(), icon);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            FullScreenSupport fullScreen = controller.webView.fullScreenSupport;
            if (fullScreen != null) {
                fullScreen.show(view, customViewCallback);
            } else {
                // With no FullScreenSupport installed the request is declined at once, so the page
                // leaves its full-screen mode.
                customViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public void onHideCustomView() {
            if (controller.webView.fullScreenSupport != null) {
                controller.webView.fullScreenSupport.hide();
            }
        }
    }
}
