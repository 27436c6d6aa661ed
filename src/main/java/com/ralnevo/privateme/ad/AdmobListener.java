/*
 * Handles Admob load events for one AdmobNativeAd and writes that loader's loading and listener
 * fields directly.
 */
package com.ralnevo.privateme.ad;

import com.google.android.gms.ads.AdListener;
import com.ralnevo.privateme.helper.utils.LogUtils;

final class AdmobListener extends AdListener {

    final AdmobNativeAd owner;

    AdmobListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        owner.loading = false;

        if (owner.listener != null) {
            // Passes 2 to AdManager2.requestAd. On true, the listener is dropped so that only the
            // next loader answers it.
            if (AdManager2.getInstance().requestAd(owner.adType, owner.listener, 2)) {
                LogUtils.info("AdmobNativeAd", "try next");

                owner.listener = null;
            } else {
                owner.listener.onAdResult(false, null, null);
            }
        }

        LogUtils.info("AdmobNativeAd", "failed: " + errorCode);
    }

    @Override
    public final void onAdOpened() {
        super.onAdOpened();
        if (owner.listener != null) {
            // An opened ad is reported to the listener through onAdClosed.
            owner.listener.onAdClosed();
        }
    }
}
