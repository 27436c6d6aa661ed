/*
 * Loads native ads through the EtapLib SDK for the placements listed in adUnitIds, keeps one batch
 * and picks one ad from it at random. fetch reuses that pick for up to 30 minutes, and otherwise
 * starts a load that reports back through onAdLoadFinish or onAdError. A successful load goes to
 * the current listener as an AdData2, or, with no listener, only has its images preloaded. On
 * failure, the request is offered to AdManager2 with 1 before failure is reported. clearListener
 * cleans the held batch and starts a fresh load when there was one.
 */
package com.ralnevo.privateme.ad;

import android.text.format.DateUtils;
import android.view.View;

import com.briratia.Ad;
import com.briratia.AdError;
import com.briratia.EtapAdType;
import com.briratia.EtapBuild;
import com.briratia.EtapLib;
import com.briratia.EtapNative;
import com.briratia.IAdListener;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class BatMobiNativeAd
        extends AdLoader2
        implements IAdListener {

    /** batmobi native ad unit ids */
    private static HashMap<AdConfig.AdType, String> adUnitIds = new HashMap<>();

    static {
        //home_app
        adUnitIds.put(AdConfig.AdType.HOME_APP, "BATMOBI_HOME_APP_PLACEMENT_ID");
        //boost_banner
        adUnitIds.put(AdConfig.AdType.BOOST_BANNER, "BATMOBI_BOOST_BANNER_PLACEMENT_ID");
        //search_banner
        adUnitIds.put(AdConfig.AdType.SEARCH_BANNER, "BATMOBI_SEARCH_BANNER_PLACEMENT_ID");
        //applist_banner
        adUnitIds.put(AdConfig.AdType.APPLIST_BANNER, "BATMOBI_APPLIST_BANNER_PLACEMENT_ID");
        //calculator_cover
        adUnitIds.put(AdConfig.AdType.CALCULATOR_COVER, "BATMOBI_CALCULATOR_COVER_PLACEMENT_ID");
        //app_loading_banner
        adUnitIds.put(AdConfig.AdType.APP_LOADING_BANNER, "BATMOBI_APP_LOADING_BANNER_PLACEMENT_ID");
        //charge_banner
        adUnitIds.put(AdConfig.AdType.CHARGE_BANNER, "BATMOBI_CHARGE_BANNER_PLACEMENT_ID");
        //opt_banner
        adUnitIds.put(AdConfig.AdType.OPT_BANNER, "BATMOBI_OPT_BANNER_PLACEMENT_ID");

        //browser banner adunitid
        adUnitIds.put(AdConfig.AdType.BROWSER_BANNER, "BATMOBI_BROWSER_BANNER_PLACEMENT_ID");
        adUnitIds.put(AdConfig.AdType.BROWSER_HISTORY_BANNER, "BATMOBI_BROWSER_HISTORY_BANNER_PLACEMENT_ID");
        adUnitIds.put(AdConfig.AdType.BROWSER_BROWSE_BANNER, "BATMOBI_BROWSER_BROWSE_BANNER_PLACEMENT_ID");

        //album banner adunitid
        adUnitIds.put(AdConfig.AdType.ALBUM_BANNER, "BATMOBI_ALBUM_BANNER_PLACEMENT_ID");
        adUnitIds.put(AdConfig.AdType.ALBUM_BROWSE_BANNER, "BATMOBI_ALBUM_BROWSE_BANNER_PLACEMENT_ID");
        // ALBUM_FOLDER_BANNER uses the same placement string as ALBUM_BROWSE_BANNER.
        adUnitIds.put(AdConfig.AdType.ALBUM_FOLDER_BANNER, "BATMOBI_ALBUM_BROWSE_BANNER_PLACEMENT_ID");

        //intruder banner adunitid
        adUnitIds.put(AdConfig.AdType.INTRUDER_BANNER, "BATMOBI_INTRUDER_BANNER_PLACEMENT_ID");
        adUnitIds.put(AdConfig.AdType.INTRUDER_PIC_BANNER, "BATMOBI_INTRUDER_PIC_BANNER_PLACEMENT_ID");

        //home banner
        adUnitIds.put(AdConfig.AdType.HOME_BANNER, "BATMOBI_HOME_BANNER_PLACEMENT_ID");
    }

    @Override
    protected final Object getUnitId(AdConfig.AdType adType) {
        return adUnitIds.get(adType);
    }

    /**
     * nativeAd holds the loaded batch, and pickedAd holds the single ad picked from it.
     */
    private EtapNative nativeAd;
    private Ad pickedAd;

    /**
     * loading blocks overlapping requests. loadTime is the wall-clock time of the last good load,
     * and 0 after a release or error.
     */
    private boolean loading;
    private long loadTime;

    /**
     * Chooses which ad of a multi-ad batch is shown.
     */
    private Random random = new Random();

    protected BatMobiNativeAd(AdConfig.AdType adType) {
        super(adType);
    }

    @Override
    protected final void fetch() {
        if (loading) {
            return;
        }

        if (nativeAd != null) {
            // a loaded ad is reused for up to 30 minutes
            final long INTERVAL_MAX = DateUtils.MINUTE_IN_MILLIS * 30;

            long t = System.currentTimeMillis() - loadTime;
            // For example, a load 10 minutes ago gives t = 600000, which is under 1800000, so the
            // cached ad is returned. After 31 minutes, a new load starts. t <= 0, from a clock set
            // back, also reloads.
            if (t > 0 && t < INTERVAL_MAX) {
                // Within the window, nothing is reported when there is no listener or no picked
                // ad, and no new load starts.
                if (listener != null && pickedAd != null) {
                    listener.onAdResult(true, new AdData2(pickedAd), null);
                }
                return;
            }
        }

        loading = true;

        EtapBuild.Builder builder = new EtapBuild.Builder(
                PrivateApp.getContext(), (String) unitId, EtapAdType.NATIVE.getType(), this);

        // Creatives of size 1200x627 are requested.
        builder.setCreatives(Ad.AD_CREATIVE_SIZE_1200x627);

        EtapLib.load(builder.build());
    }

    @Override
    protected final void bind(View view) {
        // Clicks are tracked only when both a batch and a picked ad are held.
        if (nativeAd != null && pickedAd != null) {
            nativeAd.registerView(view, pickedAd);
        }
    }

    @Override
    public final void clearListener() {
        super.clearListener();

        // Taken before release clears nativeAd, so a refetch happens only when an ad was actually
        // held.
        boolean changed = nativeAd != null;

        release(true);

        if (changed) {
            // Because loadTime is now 0, this always starts a new load, whose result is cached if
            // no listener is set.
            fetch();
        }
    }

    private void release(boolean destroy) {
        if (nativeAd != null) {
            // The picked ad and timers are reset either way. clean is called only when destroy is
            // true.
            if (destroy) {
                nativeAd.clean();
            }
        }

        nativeAd = null;
        pickedAd = null;

        loading = false;
        loadTime = 0;
    }

    @Override
    public final void onAdLoadFinish(Object creative) {
        loading = false;

        boolean valid = false;

        if (creative instanceof EtapNative) {
            // An ad kept past the reuse window is cleaned when this load replaces it.
            if (nativeAd != null) {
                nativeAd.clean();
            }
            nativeAd = (EtapNative) creative;

            List<Ad> ads = nativeAd.getAds();
            if (ads != null) {
                int adCount = ads.size();

                if (adCount > 0) {
                    // With 3 ads, nextInt(3) picks index 0, 1 or 2. A single ad is taken directly
                    // at index 0.
                    pickedAd = ads.get(adCount > 1 ? random.nextInt(adCount) : 0);
                    valid = true;
                }
            }
        }

        if (valid) {
            loadTime = System.currentTimeMillis();

            if (listener != null) {
                listener.onAdResult(true, new AdData2(pickedAd), null);

                LogUtils.info("BatMobiNativeAd", "onAdLoadSucceeded");
            } else {
                // With no listener waiting, the icon and cover images are preloaded for the next
                // fetch to use.
                if (pickedAd != null) {
                    AdData2 data = new AdData2(pickedAd);

                    AdManager2 adManager = AdManager2.getInstance();
                    adManager.preloadImage(data.getIconUrl());
                    adManager.preloadImage(data.getCoverUrl());
                }

                LogUtils.info("BatMobiNativeAd", "onAdLoadSucceeded-cache");
            }
        } else {
            // A non-EtapNative result or an empty batch is handled as an error with no AdError, so
            // nothing is logged for it.
            onAdError(null);
        }

        LogUtils.debug("BatMobiNativeAd", "onAdLoadFinish");
    }

    @Override
    public final void onAdError(AdError adError) {
        loading = false;
        nativeAd = null;
        pickedAd = null;

        loadTime = 0;

        if (listener != null) {
            // Passes 1 to AdManager2.requestAd. On true, the listener is dropped so that only the
            // fallback loader answers it.
            if (AdManager2.getInstance().requestAd(adType, listener, 1)) {
                LogUtils.info("BatMobiNativeAd", "try next");

                listener = null;
            } else {
                listener.onAdResult(false, null, null);
            }
        }

        if (adError != null) {
            LogUtils.debug("BatMobiNativeAd",
                    "BatMobiNativeAd[" + unitId + "]: onError() ," + "msg: " + adError.getMsg());
        }
    }

    @Override
    public final void onAdClicked() {
        // The batch is dropped without clean, so the next fetch loads a new ad. The click is
        // reported to the listener as onAdClosed.
        release(false);

        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    public final void onAdShowed() {
    }

    @Override
    public final void onAdClosed() {
    }
}
