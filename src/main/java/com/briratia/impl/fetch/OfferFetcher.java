package com.briratia.impl.fetch;

// The ad server's address comes from the system property "etap.server" (scheme, host, port and
// path, e.g. http://127.0.0.1:8080/); without it, DEFAULT_SERVER.

import android.content.Context;
import android.net.Uri;

import com.briratia.impl.config.SettingsStore;
import com.briratia.impl.model.OfferResponse;
import com.briratia.impl.net.RequestQueue;
import com.briratia.impl.util.Prefs;

/**
 * Fetches the app's offers from the ad server into the offer cache, and offers for a recorded
 * package. Also the one place that knows the server's address.
 */
public class OfferFetcher {
    public static final String SERVER_PROPERTY = "etap.server";
    static final String DEFAULT_SERVER = "https://api.etap.example/";
    private static final String PATH_OFFERS = "offers";
    private static volatile OfferResponse cache;
    private final Context context;
    private final Callback callback;
    /** The advertising id sent with the request, if known. */
    public String identifier;

    public OfferFetcher(Context context, OfferFetcher.Callback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    /** Fetches in the background; a 200 answer is cached. The callback, if any, gets the answer on the main thread. */
    public void start() {
        Uri.Builder uri = endpoint(context, PATH_OFFERS);
        if (identifier != null) uri.appendQueryParameter("identifier", identifier);
        Prefs.appendCounters(context, uri);
        fetch(context, uri.toString(), true, callback);
    }

    /** The cached answer, or null. */
    public static OfferResponse getCached(Context context) {
        return cache;
    }

    public static void clearCache() {
        cache = null;
    }

    /** Asks for offers for a recorded package; a 200 answer is cached and the package is handled. */
    public static void fetchForPackage(Context context, final String packageName, int attempt) {
        final Context app = context.getApplicationContext();
        Prefs.countFetch(app);
        final String url = endpoint(app, PATH_OFFERS).appendQueryParameter("package", packageName)
                .appendQueryParameter("attempt", String.valueOf(attempt)).toString();
        RequestQueue.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (keep(app, request(url)).code == 200) Prefs.setHandled(app, packageName);
            }
        });
    }

    /** The server's URL for a path, with the app key and channel. */
    static Uri.Builder endpoint(Context context, String path) {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return Uri.parse(server).buildUpon().appendEncodedPath(path)
                .appendQueryParameter("app_key", Prefs.getAppKey(context))
                .appendQueryParameter("channel", Prefs.getChannel(context));
    }

    /** Fetches url in the background, keeps a 200 answer if asked to, and hands the answer to the callback on the main thread. */
    static void fetch(final Context context, final String url, final boolean keep, final Callback callback) {
        RequestQueue.runInBackground(new Runnable() {
            @Override
            public void run() {
                final OfferResponse response = keep ? keep(context, request(url)) : request(url);
                if (callback != null) RequestQueue.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onOffersLoaded(response, false);
                    }
                });
            }
        });
    }

    /** The answer at url; one that fails or cannot be read has its HTTP status as code, or 0. */
    static OfferResponse request(String url) {
        try {
            return OfferResponse.parse(RequestQueue.get(url));
        } catch (RequestQueue.HttpStatusException e) {
            return OfferResponse.failed(e.status);
        } catch (Exception e) {
            return OfferResponse.failed(0);
        }
    }

    /** Caches a 200 answer and keeps its settings. */
    private static OfferResponse keep(Context context, OfferResponse response) {
        if (response.code == 200) {
            cache = response;
            if (response.config != null) SettingsStore.getInstance(context).save(response.config);
        }
        return response;
    }

    public interface Callback {
        void onOffersLoaded(OfferResponse offers, boolean loadingCache);
    }
}
