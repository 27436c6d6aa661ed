/*
 * Handles the home list's small ad request. A true result with non-null data is passed to
 * BrowserHomeActivity.applySmallAd. Any other outcome does nothing, since there is no fallback
 * here unlike the large-ad listeners. Closing the ad removes the small banner from the adapter and
 * logs an analytics event.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdCallback;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class HomeSmallAdListener implements AdCallback {

    final BrowserHomeActivity activity;

    HomeSmallAdListener(BrowserHomeActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onAdResult(boolean result, AdData2 adData, View rootView) {
        LogUtils.debug("BrowserHomeActivity", "loadSmallAd onAdLoaded small banner, success: %s, adData: %s", result, adData);
        if (result && adData != null) {
            BrowserHomeActivity.applySmallAd(activity, adData);
        }
    }

    @Override
    public final void onAdClosed() {
        LogUtils.debug("BrowserHomeActivity", "loadSmallAd onAdClicked...");
        activity.adapter.removeSmallBanner();
        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "adclick", "pbhomelist_adcli");
    }
}
