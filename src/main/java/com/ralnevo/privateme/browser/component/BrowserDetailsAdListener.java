/*
 * Reacts to the outcome of a large ad request for the details screen. A true result with data goes
 * to BrowserDetailsActivity.applyLargeAd. Otherwise a fallback ad is built from the activity's
 * adType and used only if its type is 999: it is stored in activity.adItem first, so that
 * showLargeAd can read it. Closing the ad removes the ad fragment and logs an analytics event.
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

final class BrowserDetailsAdListener implements AdCallback {

    final BrowserDetailsActivity activity;

    BrowserDetailsAdListener(BrowserDetailsActivity ctx) {
        activity = ctx;
    }

    @Override
    public final void onAdResult(boolean result, AdData2 adData, View rootView) {
        LogUtils.debug("BrowserDetailsActivity", "onAdLoaded large banner, success: %s, adData: %s", result, adData);
        // Both checks are needed, because a true result with null data still falls through to the
        // fallback path.
        if (result && adData != null) {
            BrowserDetailsActivity.applyLargeAd(activity, adData);
        } else {
            AdData fallbackAd = AdManager2.getInstance().createAd(activity.adType);
            if (fallbackAd != null && fallbackAd.getType() == 999) {
                activity.adItem = new HomeAdapter.BigBannerData(null, fallbackAd);
                BrowserDetailsActivity.showLargeAd(activity);
            }
        }
    }

    @Override
    public final void onAdClosed() {
        LogUtils.debug("BrowserDetailsActivity", "loadLargeAd onAdClicked...");
        activity.removeAdFragment();
        //日志逻辑
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "adclick", "pbveiw_adcli");
    }
}
