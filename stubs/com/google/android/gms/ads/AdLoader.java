// Stand-in for the Google Mobile Ads SDK (AdMob) (outside code no registry serves).
// A load reports "no fill" through the AdListener's onAdFailedToLoad, on the main thread after
// loadAd returns, unless a test called fillNext for the ad unit: then that one load hands the
// test's ad to the listener of its format.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.HashMap;
import java.util.Map;

public class AdLoader {
    static final int ERROR_CODE_NO_FILL = 3;
    private static final Map<String, NativeAd> fills = new HashMap<>();

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /** Makes the next load of the ad unit deliver this ad. */
    public static synchronized void fillNext(String adUnitId, NativeAd ad) {
        fills.put(adUnitId, ad);
    }

    public void loadAd(AdRequest adRequest) {
        final NativeAd fill;
        synchronized (AdLoader.class) {
            fill = fills.remove(builder.adUnitId);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill instanceof NativeAppInstallAd && builder.installListener != null) {
                    builder.installListener.onAppInstallAdLoaded((NativeAppInstallAd) fill);
                } else if (fill instanceof NativeContentAd && builder.contentListener != null) {
                    builder.contentListener.onContentAdLoaded((NativeContentAd) fill);
                } else if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public AdLoader.Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            installListener = listener;
            return this;
        }

        public AdLoader.Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public AdLoader.Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader.Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
