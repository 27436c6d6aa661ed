package com.ralnevo.privateme.browser.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.component.BrowserDetailsActivity;
import com.ralnevo.privateme.client.local.DataManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens pages in the browser's page screen and keeps its small settings: the search engine chosen
 * ("key_search_engine" in DataManager: google, bing, yahoo or baidu; google when none is stored),
 * where a site's icon is saved, and whether the page ad was shown in the current ad period.
 */
public final class BrowserLauncher {
    public static final String KEY_SEARCH_ENGINE = "key_search_engine";
    private static final String KEY_AD_SHOWN = "key_browser_ad_shown";

    /** Opens the url (or text to search for) in BrowserDetailsActivity. */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, BrowserDetailsActivity.class);
        intent.putExtra("key_url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The file a site's icon is saved in, one per host; null for a url without a host. */
    public static File getIconFile(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return new File(new File(PrivateApp.getContext().getFilesDir(), "icons"), host + ".png");
    }

    public static String getSearchEngine() {
        String engine = DataManager.getInstance().getString(KEY_SEARCH_ENGINE);
        return TextUtils.isEmpty(engine) ? "google" : engine;
    }

    /**
     * A url with a scheme stays as it is, a web address gets "http://", any other text becomes a
     * search url of the chosen engine.
     */
    public static String formatUrl(String text) {
        String input = text == null ? "" : text.trim();
        if (!input.contains(" ")) {
            if (input.contains("://") || input.startsWith("about:")) {
                return input;
            }
            if (Patterns.WEB_URL.matcher(input).matches()) {
                return "http://" + input;
            }
        }
        String query;
        try {
            query = URLEncoder.encode(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            query = input;
        }
        switch (getSearchEngine()) {
            case "bing":
                return "https://www.bing.com/search?q=" + query;
            case "yahoo":
                return "https://search.yahoo.com/search?p=" + query;
            case "baidu":
                return "https://www.baidu.com/s?wd=" + query;
            default:
                return "https://www.google.com/search?q=" + query;
        }
    }

    /** The page ad shows for a web page once per ad period. */
    public static boolean shouldShowAd(String url) {
        return url != null && url.startsWith("http")
                && !DataManager.getInstance().getBoolean(KEY_AD_SHOWN);
    }

    public static void recordAdShown() {
        DataManager.getInstance().putBoolean(KEY_AD_SHOWN, true);
    }

    public static void recordAdPeriodStart() {
        DataManager.getInstance().putBoolean(KEY_AD_SHOWN, false);
    }
}
