package com.ralnevo.privateme.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Hands a loaded content ad to the owner's layout for its ad type, which reports the view.
 */
final class AdmobContentListener implements NativeContentAd.OnContentAdLoadedListener {

    final AdmobNativeAd owner;

    AdmobContentListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd ad) {
        owner.loading = false;
        // A cleared listener (resetAd) takes no ad: the inflate methods report to it.
        if (owner.listener == null) {
            ad.destroy();
            return;
        }
        owner.nativeAd = ad;
        switch (owner.adType) {
            case APP_LOADING_BANNER:
                owner.adView = owner.inflateLoadingContentAdView(ad);
                break;
            case OPT_BANNER:
                owner.adView = owner.inflateOptContentAdView(ad);
                break;
            case BOOST_BANNER:
                owner.adView = owner.inflateBoostContentAdView(ad);
                break;
            default:
                break;
        }
    }
}
