package com.ralnevo.privateme.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Hands a loaded app-install ad to the owner's layout for its ad type, which reports the view.
 */
final class AdmobAppInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    final AdmobNativeAd owner;

    AdmobAppInstallListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        owner.loading = false;
        // A cleared listener (resetAd) takes no ad: the inflate methods report to it.
        if (owner.listener == null) {
            ad.destroy();
            return;
        }
        owner.nativeAd = ad;
        switch (owner.adType) {
            case APP_LOADING_BANNER:
                owner.adView = owner.inflateLoadingInstallAdView(ad);
                break;
            case OPT_BANNER:
                owner.adView = owner.inflateOptInstallAdView(ad);
                break;
            case BOOST_BANNER:
                owner.adView = owner.inflateBoostInstallAdView(ad);
                break;
            default:
                break;
        }
    }
}
