/*
 * Receives the result of an ad load started by OptAdLoader and turns it into that loader's cached
 * ad. A ready view is cached at once, while ad data is cached only after its cover image loads
 * through BannerLoadCallback. A close event is logged and passed on to the loader's click
 * listener.
 */
package com.ralnevo.privateme.business.optimize;

import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdCallback;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

final class AdLoadCallback implements AdCallback {

    final OptAdLoader loader;
    AdLoadCallback(OptAdLoader optAdLoader) {
        this.loader = optAdLoader;
    }

    @Override
    public final void onAdResult(boolean success, AdData2 adData, View view) {
        LogUtils.log("OptAdLoader", "load ad data success. %s, data: %s", success, adData);
        if (success) {
            // When success arrives with neither data nor view, nothing is cached. When both are
            // present, the view wins over the data.
            if ((adData != null) || (view != null)) {
                if (view != null) {
                    loader.cachedAd = new OptAdLoader.CachedAd(view);
                } else {
                    // adData cannot be null here, because the outer check needs data or a view and
                    // the view is null.
                    loader.imageLoader.loadImage(adData.getCoverUrl(), loader.displayOptions, new BannerLoadCallback(loader, adData));
                }
            }
        }
    }

    @Override
    public final void onAdClosed() {
        // The close callback is reported to analytics and to the listener as a click. The listener
        // is null until bindAdView sets it and again after reset clears it.
        AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick", "loading_click");
        if (loader.clickListener != null) {
            loader.clickListener.onAdClicked();
        }
    }
}
