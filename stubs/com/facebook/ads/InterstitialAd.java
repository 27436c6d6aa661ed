// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
// A load reports "no fill" through onError, on the main thread after loadAd returns, unless a
// test called fillNext for the placement: then that one load reports onAdLoaded.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd implements Ad {
    private static final Set<String> fills = new HashSet<>();

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Makes the next load of the placement fill. */
    public static synchronized void fillNext(String placementId) {
        fills.add(placementId);
    }

    public void setAdListener(InterstitialAdListener interstitialAdListener) {
        listener = interstitialAdListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        }
    }

    public void loadAd() {
        final boolean fill;
        synchronized (InterstitialAd.class) {
            fill = fills.remove(placementId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded(InterstitialAd.this);
                } else {
                    listener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }
}
