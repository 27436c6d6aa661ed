package com.briratia;

import android.content.Context;
import android.view.View;

import com.briratia.impl.AdLoader2;

import java.util.List;

/**
 * A loaded batch of native ads of one placement, backed by the loader that loaded it.
 */
public class EtapNative {
    private final AdLoader2 loader;

    /** The context and placement are the loader's own; the batch needs only the loader. */
    public EtapNative(Context context, String placementId, AdLoader2 loader) {
        this.loader = loader;
    }

    /** Watches the view for impressions and sends its clicks to the ad. */
    public void registerView(View view, Ad ad) {
        loader.bindAdView(view, ad);
    }

    public void clean() {
        loader.destroy();
    }

    public List<Ad> getAds() {
        return loader.ads;
    }
}
