package com.briratia.impl.fetch;

import android.content.Context;

import com.briratia.impl.net.RequestQueue;
import com.briratia.impl.util.Prefs;

/**
 * Reports a recorded package that gets no offers to the ad server (its address: OfferFetcher);
 * once the server took it, the package is handled.
 */
public class PackageFetcher {
    private static final String PATH = "package";

    public static void fetch(Context context, final String packageName, int attempt) {
        final Context app = context.getApplicationContext();
        Prefs.countFetch(app);
        final String url = OfferFetcher.endpoint(app, PATH).appendQueryParameter("package", packageName)
                .appendQueryParameter("attempt", String.valueOf(attempt)).toString();
        RequestQueue.runInBackground(new Runnable() {
            @Override
            public void run() {
                if (OfferFetcher.request(url).code == 200) Prefs.setHandled(app, packageName);
            }
        });
    }
}
