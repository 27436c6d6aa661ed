/*
 * Process-wide singleton that decides when to show a full-screen interstitial from Facebook
 * Audience Network or AdMob, keeping its counters in DataManager. tryShow counts each call, resets
 * the counters after a day, caps the shows per day, and either starts a load or shows whichever
 * provider has an ad ready. Loading starts with AdMob, and an AdMob load failure starts a Facebook
 * load. Load and error callbacks clear the loading flag, and load callbacks also stamp
 * lastLoadTime. After each show, both ad objects are rebuilt.
 */
package com.ralnevo.privateme.business.optimize;

import android.app.Application;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.client.local.DataManager;

public final class InterstitialAdManager extends AdListener implements InterstitialAdListener {

    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private InterstitialAd fbInterstitial;
    private Application app;
    /**
     * Set by a successful AdMob loadAd call and cleared by a load callback, a Facebook error or
     * initAds. tryShow does nothing while it is set.
     */
    private boolean loading = false;
    private static InterstitialAdManager instance;
    /**
     * Zero until the first load completes, so the first tryShow that gets past the earlier checks
     * takes the reload branch.
     */
    private long lastLoadTime;

    private InterstitialAdManager(Application app) {
        this.app = app;
        initAds();

        // Stamping the save time here starts the first 24-hour window when the singleton is
        // created.
        DataManager.getInstance().putLong("key_inter_save_time", System.currentTimeMillis());
    }

    /**
     * Replaces both provider objects with new ones, so isAdLoaded and isLoaded report false until
     * a new load finishes, and registers this instance as the listener on both.
     */
    private void initAds() {
        fbInterstitial = new InterstitialAd(app, "YOUR_FACEBOOK_PLACEMENT_ID");
        fbInterstitial.setAdListener(this);
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(app);
        adMobInterstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        adMobInterstitial.setAdListener(this);
        loading = false;
    }

    /**
     * Lazy creation under the class lock. The Application passed on any later call is ignored.
     */
    public static synchronized InterstitialAdManager getInstance(Application app) {
        if (instance == null) {
            instance = new InterstitialAdManager(app);
        }
        return instance;
    }

    /**
     * Try to show an interstitial Ad.
     */
    public final void tryShow() {
        if (!AdManager2.getInstance().isAnyBlockerActive()) {

            DataManager data = DataManager.getInstance();
            // The count is read before it is incremented, so the checks below see only earlier
            // calls. For example, on the sixth call requestTimes is 5, which passes the
            // greater-than-4 test.
            final int requestTimes = data.getInt("key_inter_req_time");
            data.putInt("key_inter_req_time", requestTimes + 1);

            // A skip request from OptimizingActivity suppresses exactly one attempt, after that
            // attempt has already been counted.
            if (OptimizingActivity.skipInterstitialAd) {
                OptimizingActivity.skipInterstitialAd = false;
                return;
            }

            if (loading)
                return;

            long now = System.currentTimeMillis();
            // once more than a day has passed since the saved time, reset the daily counters
            long lastDate = data.getLong("key_inter_save_time");
            if (now - lastDate > 24 * 60 * 60 * 1000) {
                data.putLong("key_inter_save_time", now);
                data.putInt("key_inter_show_time", 0);
                data.putInt("key_inter_req_time", 0);
            }

            int showTimes = data.getInt("key_inter_show_time");
            // Shows stop once showTimes exceeds 1. Counting 0 then 1 allows at most two shows per
            // window.
            if (showTimes > 1)
                return;

            // If the last completed load is more than 30 minutes old, or none has completed, the
            // objects are rebuilt and a new AdMob load starts instead of showing an old ad.
            if (now - lastLoadTime > 30 * 60 * 1000) {
                initAds();
                loadAdMob();
            } else if (requestTimes > 4) {
                if (fbInterstitial.isAdLoaded()) {
                    fbInterstitial.show();
                    data.putInt("key_inter_show_time", showTimes + 1);
                    // clear requestTimes
                    data.putInt("key_inter_req_time", 0);
                    initAds();
                } else if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                    data.putInt("key_inter_show_time", showTimes + 1);
                    // clear requestTimes
                    data.putInt("key_inter_req_time", 0);
                    initAds();
                } else {
                    loadAdMob();
                }
            } else if (!fbInterstitial.isAdLoaded() && !adMobInterstitial.isLoaded()) {
                loadAdMob();
            }
        }
    }

    /**
     * If loadAd throws, loading is never set and initAds rebuilds the objects, so the next tryShow
     * can try again.
     */
    private void loadAdMob() {
        try {
            adMobInterstitial.loadAd(new AdRequest.Builder().build());
            loading = true;
        } catch (Throwable thr) {
            // it's ok
            initAds();
        }
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public final void onError(Ad ad, AdError error) {
        loading = false;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        loading = false;
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }

    @Override
    public final void onAdClosed() {

    }

    /**
     * An AdMob failure falls back to a Facebook load. loading stays true until Facebook reports a
     * load or an error.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {
        fbInterstitial.loadAd();
    }

    @Override
    public final void onAdLoaded() {
        loading = false;
        lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public final void onAdOpened() {

    }

    @Override
    public final void onAdLeftApplication() {

    }
}
