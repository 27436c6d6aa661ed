// Stand-in for the Google Mobile Ads SDK (AdMob) (outside code no registry serves).
// A load reports "no fill" through onAdFailedToLoad, on the main thread after loadAd returns,
// unless a test called fillNext for the ad unit: then that one load reports onAdLoaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd {
    private static final Set<String> fills = new HashSet<>();

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Makes the next load of the ad unit fill. */
    public static synchronized void fillNext(String adUnitId) {
        fills.add(adUnitId);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad once. */
    public void show() {
        if (loaded) {
            loaded = false;
            if (listener != null) {
                listener.onAdOpened();
            }
        }
    }

    public void loadAd(AdRequest adRequest) {
        final boolean fill;
        synchronized (InterstitialAd.class) {
            fill = fills.remove(adUnitId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = fill;
                if (listener == null) {
                    return;
                }
                if (fill) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdLoader.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
