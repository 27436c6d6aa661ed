/*
 * Singleton holding at most one preloaded ad for the optimizing screen, valid for 30 minutes.
 * loadOptAd asks AdManager2 for an OPT_BANNER ad, and AdLoadCallback or BannerLoadCallback stores
 * the result in cachedAd. peekCachedAd hands the ad out subject to a cool-down since the last
 * show, bindAdView records that show, and reset empties the cache and starts the next load.
 */
package com.ralnevo.privateme.business.optimize;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.business.dialog.NetworkUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class OptAdLoader {

    /**
     * Holds either a ready ad view or ad data, depending on the constructor. It is stamped with
     * elapsedRealtime, so expiry is not affected by wall-clock changes.
     */
    public static final class CachedAd {
        private long timestamp;
        public AdData2 adData;
        public View view;

        public CachedAd(AdData2 adData) {
            this.adData = adData;
            this.timestamp = SystemClock.elapsedRealtime();
        }

        public CachedAd(View view) {
            this.view = view;
            this.timestamp = SystemClock.elapsedRealtime();
        }

        public final boolean isExpired() {
            // 1,800,000 ms is 30 minutes of elapsed real time since the entry was created.
            return SystemClock.elapsedRealtime() - this.timestamp > 1800000L;
        }
    }

    public interface AdClickListener {
        void onAdClicked();
    }

    CachedAd cachedAd;
    ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    AdClickListener clickListener;
    private static OptAdLoader instance = new OptAdLoader();

    private AdConfig.AdType adType = AdConfig.AdType.OPT_BANNER;

    public static OptAdLoader getInstance() {
        return instance;
    }

    public final void loadOptAd() {
        // A fresh cached ad makes this call a no-op. An expired one is reset in AdManager2 but
        // stays in cachedAd until a new result replaces it.
        if (cachedAd != null) {
            if (!cachedAd.isExpired()) {
                LogUtils.log("OptAdLoader", "loadOptAd cached entry is not timeout.");
                return;
            }
            AdManager2.getInstance().resetAd(adType);
        }

        // The image loader and its options are set up on the first load. showAdImage depends on
        // them, and data ads are only cached after such a load.
        if (imageLoader == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
            imageLoader = ImageLoader.getInstance();
        }

        LogUtils.log("OptAdLoader", "start load ad...");

        boolean networkAvailable = NetworkUtils.isNetworkAvailable(PrivateApp.getContext());
        // When the ad type is disabled or there is no network, no load starts and the cache stays
        // as it is.
        if (AdConfig.getInstance().isEnabled(adType) && networkAvailable) {
                AdManager2.getInstance().loadAd(adType, new AdLoadCallback(this));
        }
    }

    public final void bindAdView(View adView, AdClickListener listener) {
        this.clickListener = listener;
        AdManager2.getInstance().showAd(adType, adView);

        // The show time is stored as elapsedRealtime, which restarts at boot. peekCachedAd allows
        // for a stored value larger than now.
        DataManager.getInstance().putLong("key_show_ad", SystemClock.elapsedRealtime());
    }

    public final void reset() {
        AdManager2.getInstance().resetAd(adType);

        clickListener = null;
        cachedAd = null;
        loadOptAd();
    }

    public final CachedAd peekCachedAd() {
        // the ad is held back while less than 35 minutes have passed since it was last shown
        boolean shouldShow = true;
        long now = SystemClock.elapsedRealtime();
        long lastShowTime = DataManager.getInstance().getLong("key_show_ad");
        // A stored time of 0, or one larger than now (from before a reboot), lets the ad through.
        // For example, a show 20 minutes ago gives 1,200,000 ms, which is not above 2,100,000, so
        // null is returned.
        if (now >= lastShowTime && lastShowTime != 0) {
            if (now - lastShowTime > 2100000L)
                shouldShow = true;
            else
                shouldShow = false;
        }

        if (!shouldShow) {
            LogUtils.log("OptAdLoader", "should not show ad.");
            return null;
        }

        // An expired ad is dropped and a reload is requested before returning whatever cachedAd
        // holds at that point.
        if (cachedAd != null && cachedAd.isExpired()) {
            AdManager2.getInstance().resetAd(adType);

            cachedAd = null;
            loadOptAd();
        }
        return cachedAd;
    }

    /**
     * Needs imageLoader and displayOptions from an earlier loadOptAd.
     */
    public final void showAdImage(AdData2 adData, ImageView imageView) {
        imageLoader.displayImage(adData.getCoverUrl(), imageView, displayOptions);
    }
}
