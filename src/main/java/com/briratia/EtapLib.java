package com.briratia;

import android.content.Context;

import com.briratia.common.NativeAdCallback;
import com.briratia.impl.AdLoader2;
import com.briratia.impl.util.Prefs;

import java.util.List;

/**
 * The SDK's entry points: init stores the app's settings, load runs one native ad load.
 */
public class EtapLib {

    public static void init(Context context, String appKey, EtapAdConfig config) {
        Prefs.init(context, appKey, config.adsNum, config.creatives, config.channel);
    }

    /** The loader's results reach the build's listener; the loaded batch is the loader's EtapNative. */
    public static void load(final EtapBuild build) {
        final AdLoader2 loader = new AdLoader2(build.getContext());
        final IAdListener listener = build.mAdListener;
        loader.listener = new NativeAdCallback() {
            @Override
            public void onAdClick() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                if (listener != null) listener.onAdShowed();
            }

            @Override
            public void onAdsLoaded(List<Ad> ads) {
                if (listener != null) listener.onAdLoadFinish(loader.nativeAd);
            }

            @Override
            public void onAdError(AdError error) {
                if (listener != null) listener.onAdError(error);
            }
        };
        loader.loadAd(build);
    }
}
