package com.briratia.impl.fetch;

import android.content.Context;
import android.text.TextUtils;

/**
 * Asks the ad server for the offers of one placement (its address: OfferFetcher). The answer,
 * or one with code 0 when none came, reaches the callback on the main thread.
 */
public class AdRequest {
    private static final String PATH = "ads";
    private final Context context;
    private final String url;
    private final OfferFetcher.Callback callback;

    public AdRequest(Context context, String placementId, String creatives, int adsNum, OfferFetcher.Callback callback) {
        this.context = context.getApplicationContext();
        this.url = OfferFetcher.endpoint(this.context, PATH).appendQueryParameter("placement_id", placementId)
                .appendQueryParameter("creatives", TextUtils.isEmpty(creatives) ? "" : creatives)
                .appendQueryParameter("ads_num", String.valueOf(adsNum)).toString();
        this.callback = callback;
    }

    public void start() {
        OfferFetcher.fetch(context, url, false, callback);
    }
}
