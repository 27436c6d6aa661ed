/*
 * Handles the home screen's large ad request. A true result with data is passed to
 * BrowserHomeActivity.applyLargeAd. Any other result falls back to an ad created for
 * activity.adType, which is used only when its type is 999; it is stored as activity.adItem and
 * placed as the adapter's big banner. Closing the ad removes the big banner and logs an analytics
 * event.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdCallback;
import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class HomeLargeAdListener implements AdCallback {

    final BrowserHomeActivity activity;

    HomeLargeAdListener(BrowserHomeActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onAdResult(boolean result, AdData2 adData, View rootView) {
        LogUtils.debug("BrowserHomeActivity", "onAdLoaded large banner, success: %s, adData: %s", result, adData);
        if (result && adData != null) {
            BrowserHomeActivity.applyLargeAd(activity, adData);
        } else {
            AdData fallbackAd = AdManager2.getInstance().createAd(activity.adType);
            if (fallbackAd != null && fallbackAd.getType() == 999) {
                activity.adItem = new HomeAdapter.BigBannerData(null, fallbackAd);
                // The adapter may not exist yet at this point; when it is null, adItem is still
                // kept on the activity.
                if (activity.adapter != null) {
                    activity.adapter.setBigBanner(activity.adItem);
                }
            }
        }
    }

    @Override
    public final void onAdClosed() {
        LogUtils.debug("BrowserHomeActivity", "loadLargeAd onAdClicked...");
        activity.adapter.removeBigBanner();
        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "adclick", "pbhomebanner_adcli");
    }
}
