package com.briratia.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.briratia.Ad;
import com.briratia.AdError;
import com.briratia.EtapActivity;
import com.briratia.EtapAdType;
import com.briratia.EtapBuild;
import com.briratia.EtapNative;
import com.briratia.common.NativeAdCallback;
import com.briratia.common.NetworkUtils;
import com.briratia.impl.fetch.AdRequest;
import com.briratia.impl.fetch.ClickHandler;
import com.briratia.impl.fetch.OfferFetcher;
import com.briratia.impl.launch.ActivityLauncher;
import com.briratia.impl.model.Campaign;
import com.briratia.impl.model.ClickRecord;
import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.model.OfferResponse;
import com.briratia.impl.net.RequestQueue;
import com.briratia.impl.preload.OfferPreloader;
import com.briratia.impl.type.AdKind;
import com.briratia.impl.util.AdUtils;
import com.briratia.impl.util.OverlayManager;
import com.briratia.impl.util.Prefs;
import com.briratia.impl.util.store.ClickStore;
import com.briratia.impl.view.TitleView;
import com.briratia.impl.view.exposure.ExposureTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Ad loader class
 */
public final class AdLoader2 implements View.OnKeyListener,
                                            OfferFetcher.Callback,
                                            ClickHandler.Callback,
                                            ExposureTracker.Listener {
  
  private static final String logTag     = Strings.LOG_TAG;
  private Object           lock         = new Object();
  /**
   * Key under which the click overlay is stored in the overlay manager; onAdClicked adds it and
   * the back key removes it, so both must use this key.
   */
  private static final String  dialogKey     = String.valueOf(Integer.MAX_VALUE);
  private Map<String, AdHolder> adHolders = new HashMap<String, AdHolder>();
  /**
   * Ad holder class
   */
  final class AdHolder {
    public Ad ad;
    public AdHolder(Ad ad) {
      this.ad = ad;
    }
  }
  /**
   * Static, so it is shared by every loader. It holds the campaigns whose impression URL was
   * already sent, and is cleared whenever a new batch is delivered or a loader is destroyed.
   */
  static Map<String, View> viewsByCampId = new HashMap<String, View>();
  public Context          context;
  /**
   * Each loader's own tracker, so destroy releases only this loader's watches.
   */
  private ExposureTracker exposureTracker;
  
  /**
   * EtapNative ads list, set by handling offers
   */
  public List<Ad> ads;
  /**
   * EtapNative ad object
   */
  public EtapNative nativeAd;
  /**
   * Campaign ad listener
   */
  public NativeAdCallback listener;
  /**
   * Parameters wrapper object, when bootstrapping data fetching, this build object will be passed down and used in
   * callbacks
   */
  EtapBuild build;
  /**
   * Ad type, built in to let you know which type of ad you are dealing with
   * @see com.briratia.impl.type.AdKind#NATIVEAD
   */
  int     adType;
  
  public boolean adsReady;
  
  public AdLoader2(Context ctx) {
    // Keeps the application context, so the loader never holds on to an Activity.
    context = ctx.getApplicationContext();
    exposureTracker = new ExposureTracker(context);
  }
  
  /**
   * Public interface where this loader is receiving the incoming load ad request
   * @param build
   */
  public final void loadAd(EtapBuild build) {
    this.build = build;
    try {
      adType = AdKind.NATIVEAD.code;
      if (nativeAd == null) nativeAd = new EtapNative(build.getContext(), build.mPlacementId, this);
      // A missing placement is reported to the build's own listener; every other error goes to
      // listener through notifyError.
      if (this.build.mPlacementId == null) {
        Log.e(logTag, Strings.MSG_NO_PLACEMENT);
        if (this.build.mAdListener != null) this.build.mAdListener.onAdError(AdError.NO_MATERIAL);
      } else {
        String appkey = Prefs.getAppKey(context);
        if (TextUtils.isEmpty(appkey)) {
          Log.e(logTag, Strings.MSG_NO_APPKEY);
          notifyError(AdError.NO_APPKEY);
        } else if (!NetworkUtils.isNetworkAvailable(context)) {
          notifyError(AdError.NO_NETWORK);
        } else {
          // The result is delivered to OfferCallback, not to this class's onOffersLoaded.
          new AdRequest(context, this.build.mPlacementId, this.build.mCreatives, this.build.mAdsNum, new OfferCallback(this)).start();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Does nothing until a batch is loaded. The ad must not be null. The trimmed camp id is stored
   * in the view's content description, because onExposure finds the holder through it.
   */
  public synchronized final void bindAdView(View adView, Ad ad) {
    if (adView == null || ads == null) return;
    if (adHolders == null) adHolders = new HashMap<String, AdHolder>();
    if (adHolders.keySet().contains(ad.getCampId())) {
      adView.setContentDescription(ad.getCampId().trim());
      refreshExposure(adView);
    } else {
      adView.setContentDescription(ad.getCampId().trim());
      adHolders.put(ad.getCampId().trim(), new AdHolder(ad));
      exposureTracker.watch(adView, 90);
      exposureTracker.listener = this;
      // Only campaigns get a click listener; other ad kinds are bound for exposure alone.
      if (ad instanceof Campaign) adView.setOnClickListener(new AdClickListener(this, ad));
    }
  }

  @Override
  public final void onExposure(List<View> exposedViews) {
    // Exposures are ignored until a batch has been delivered.
    if (adsReady && exposedViews != null && exposedViews.size() > 0) {
      for (View exposedView : exposedViews) {
        try {
          // Fires for every exposed view, including repeats, before the per-campaign check below.
          if (listener != null) listener.onAdImpression();
          // A view that was never bound has no holder. The resulting exception is caught, and the
          // view is still unwatched below.
          Ad ad = adHolders.get(exposedView.getContentDescription().toString().trim()).ad;
          if(ad instanceof Campaign){
            Campaign info = (Campaign)ad;
            // The main impression URL is sent once per campaign per batch. The extra URLs at the
            // next report are sent on every exposure.
            if (!TextUtils.isEmpty(info.impressionUrl) && !viewsByCampId.keySet().contains(info.getCampId().trim())) {
              if (viewsByCampId != null) viewsByCampId.put(info.getCampId().trim(), exposedView);
              String url = AdUtils.buildTrackUri(info.impressionUrl, info.placementId, info.sessionId, info.getCampId()).toString();
              RequestQueue.getInstance(context).send(url);
            }
            reportImpressionUrls(info);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Each watch yields at most one report; a later bind re-watches through refreshExposure.
        exposureTracker.unwatch(exposedView);
      }
    }
  }
  
  /**
   * Re-watches the view once for each held campaign that has not reported an impression yet,
   * whether or not it is this view's campaign.
   */
  private void refreshExposure(View view) {
    try {
      synchronized (lock) {
        if (adHolders != null) {
          for (Map.Entry<String, AdHolder> entry : adHolders.entrySet()) {
            if (viewsByCampId != null && !viewsByCampId.keySet().contains(entry.getKey())) {
              exposureTracker.watch(view, 90);
              exposureTracker.listener = this;
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void reportImpressionUrls(Campaign info) {
    if (!TextUtils.isEmpty(info.extraImpressionUrls)) {
      // String.split takes a regular expression, so the separator is matched as a pattern.
      final String[] extraUrls = info.extraImpressionUrls.split(Strings.IMPRESSION_URL_SEPARATOR);
      for (String extraUrl : extraUrls) {
        RequestQueue.getInstance(context).send(extraUrl);
      }
    }
  }
  
  /**
   * A missing or expired cache starts a fetch that reports back to onOffersLoaded. Otherwise the
   * cache is delivered first and then preloaded.
   */
  final void loadAds() {
    OfferResponse offers = OfferFetcher.getCached(context);
    if (offers == null || offers.isExpired()) {
      new OfferFetcher(context, this).start();
    } else {
      offers.fromCache = true;
      handleOffers(offers, true, build);
      OfferPreloader.process(context, offers);
    }
  }
  
  /**
   * Does nothing without an app key. The fetcher gets no callback, so its result never reaches the
   * listener.
   */
  public final void requestOffers(boolean useCache, String identifier) {
    String appkey = Prefs.getAppKey(context);
    if (!TextUtils.isEmpty(appkey)) {
      OfferResponse offers = OfferFetcher.getCached(context);
      if (useCache && offers != null && !offers.isExpired()) {
        OfferPreloader.preload(context, offers, false, null);
      } else {
        OfferFetcher fetcher = new OfferFetcher(context, null);
        fetcher.identifier = identifier;
        fetcher.start();
      }
    }
  }
  
  @SuppressWarnings("unchecked")
  final void handleOffers(OfferResponse offers, boolean loadingCache, EtapBuild build) {
    try {
      if (offers == null) {
        notifyError(AdError.NO_OFFERS);
      } else if (offers.code != 200) {
        notifyError(AdError.SERVER_ERROR);
      } else {
        if (listener != null) {
          String placementId = build.mPlacementId;
          String requestSid = UUID.randomUUID().toString();
          OfferResponse.Tracking tracking = offers.tracking;
          List<Ad> sortedAds = AdUtils.buildAds(loadingCache, context, offers.offers, getAdsNum(), this.build.mCreatives, placementId, tracking, requestSid, offers.config, offers.fromCache);
          int totalLoadedAds = 0;
          StringBuilder cids = new StringBuilder();
          if (sortedAds != null) {
            totalLoadedAds = sortedAds.size();
            for (Campaign campaign : (List<Campaign>) (List) sortedAds) {
              // Each id is prefixed with the separator and the first character is then dropped.
              // For example, ids a and b with "," give ",a,b" and then "a,b". The result is clean
              // only for a one-character separator.
              cids.append(Strings.CAMP_ID_SEPARATOR).append(campaign.getCampId());
            }
            if (cids.length() > 0) cids.deleteCharAt(0);
          }
          // The tracking request goes out even when no ads were built, before the error is
          // reported.
          if (tracking != null && !TextUtils.isEmpty(tracking.url)) {
            Uri.Builder uriBuilder = AdUtils.buildTrackUri(tracking.url, placementId, requestSid, cids.toString());
            uriBuilder.appendQueryParameter(Strings.PARAM_REQUESTED,String.valueOf(getAdsNum()));
            uriBuilder.appendQueryParameter(Strings.PARAM_LOADED, String.valueOf(totalLoadedAds));
            String creatives = !TextUtils.isEmpty(this.build.mCreatives) ? this.build.mCreatives : "";
            uriBuilder.appendQueryParameter(Strings.PARAM_CREATIVES, creatives);
            RequestQueue.getInstance(context).send(uriBuilder.toString());
          }

          if (sortedAds == null) {
            notifyError(AdError.NO_OFFERS);
          } else if (totalLoadedAds <= 0) {
            notifyError(AdError.ALL_ADS_COMSUMED);
          } else  {
            ads = sortedAds;
            if (adType == AdKind.NATIVEAD.code) adsReady = true;
            // Clears the shared map, so campaigns in the new batch can report their impressions
            // again.
            if (viewsByCampId != null) viewsByCampId.clear();
            listener.onAdsLoaded(sortedAds);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Callback function, invoked when an ad view is clicked by user
   */
  public final void onAdClicked(Object adObj) {
    if (!(adObj instanceof Ad)) return;
    Ad adwrapper = (Ad) adObj;
    if (adwrapper == null || build == null) return;
    if (adwrapper instanceof Campaign) {
      Campaign info = (Campaign)adwrapper;
      ClickRecord click =
          new ClickRecord(info.getCampId(), System.currentTimeMillis(),
              info.source, info.getPackageName(), info.placementId, info.link, info.extra, info.clickType, info.sessionId, info.tag);
      ClickStore.getInstance(context).save(click);
      
      if (!TextUtils.isEmpty(info.clickUrl)) {
        final String url = AdUtils.buildTrackUri(info.clickUrl, info.placementId, info.sessionId, null).toString();
        RequestQueue.getInstance(context).send(url);
      }
      if (!TextUtils.isEmpty(info.extraClickUrls)) {
        final String[] clickUrls = info.extraClickUrls.split(Strings.CLICK_URL_SEPARATOR);
        for (String clickUrl : clickUrls) {
          RequestQueue.getInstance(context).send(clickUrl);
        }
      }
      ClickTarget trigger = new ClickTarget(info.getCampId(), info.getPackageName(), info.link, 0, info.tag);
      // Type 0 hands this loader to ClickHandler as the callback. Types 1 and 4 read the handler's
      // result at once. Type 5 runs the handler and then opens the original target. The remaining
      // types open the target directly.
      switch (info.clickType) {
        case 0:{
          if (build.mClickUrl != null) {
            build.mClickUrl.onAnalysisStart();
            ClickHandler.handle(context, trigger, this, false);
          } else {
            // When the activity is declared in the manifest, launching it ends the click. If the
            // launch fails, the overlay path is used instead.
            if (AdUtils.isActivityDeclared(context, EtapActivity.class)) {
              try {
                ActivityLauncher.launch(context, info);
                return;
              } catch (Throwable t) {}
            }
            // Any failure in this block falls back to opening the plain target.
            try {
              final TitleView titleView = new TitleView(context);
              titleView.setFocusable(true);
              titleView.setFocusableInTouchMode(true);
              titleView.setOnKeyListener(this);
              OverlayManager overlay = OverlayManager.getInstance(context);
              // FLAG_DIM_BEHIND is what applies dimAmount.
              overlay.params.width = WindowManager.LayoutParams.MATCH_PARENT;
              overlay.params.height = WindowManager.LayoutParams.MATCH_PARENT;
              overlay.params.dimAmount = 0.6F;
              overlay.params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
              // Only one overlay is kept per key; a click while it is showing reuses it.
              if (overlay.views.get(dialogKey) == null) {
                overlay.params.gravity = Gravity.CENTER;
                overlay.current = titleView;
                overlay.views.put(dialogKey, overlay.current);
                overlay.windowManager.addView(overlay.current, overlay.params);
              }
              ClickHandler.handle(context, trigger, this, false);
            } catch (Throwable t) {
              onAdFinished(trigger);
            } 
          }
          break;
        }
        case 1:
        case 4: {
          trigger.extra = info.extra;
          ClickHandler.handle(context, trigger, null, false);
          // check for result
          ClickTarget result = ClickHandler.getResult(context, trigger);
          onAdFinished(result != null && !result.isInvalid() ? result : trigger);
          break;
        }
        case 2:
          onAdFinished(trigger);
          break;
        case 3:
          onAdFinished(trigger);
          break;
        case 5:
          trigger.extra = info.extra;
          ClickHandler.handle(context, trigger, null, false);
          onAdFinished(trigger);
          break;
        default:
          onAdFinished(trigger);
          break;
      }
    }
  }
  
  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: {
        OverlayManager overlay = OverlayManager.getInstance(context);
        try {
          if (overlay.views.get(dialogKey) != null && overlay.windowManager != null) {
            overlay.current = overlay.views.get(dialogKey);
            overlay.windowManager.removeView(overlay.current);
            overlay.views.remove(dialogKey);
            overlay.current = null;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      default:
        break;
    }
    // Returns false, so the back key still reaches other handlers after the overlay is removed.
    return false;
  }
  /**
   * Callback function, invoked when click handling has finished
   */
  @Override
  public final void onAdFinished(ClickTarget resultTrigger) {
    // Expects build to be set; destroy nulls it for native builds.
    if (build.mClickUrl != null) {
      build.mClickUrl.onAnalysisFinish();
    }
    AdUtils.openTarget(context, resultTrigger);
  }
  
  final int getAdsNum() {
    // A count of zero or less falls back to the stored default.
    return build.mAdsNum <= 0 ? Prefs.getDefaultAdsNum(context) : build.mAdsNum;
  }
  
  /**
   * Unlike onExposure, sends the impression every time, without the per-campaign check.
   */
  public final void onAdShown(Object adObj) {
    if (!(adObj instanceof Ad)) return;
    Ad adwrapper = (Ad) adObj;
    if (adwrapper instanceof Campaign) {
      Campaign info = (Campaign)adwrapper;
      if (!TextUtils.isEmpty(info.impressionUrl)) {
        String url = AdUtils.buildTrackUri(info.impressionUrl, info.placementId, info.sessionId, info.getCampId()).toString();
        RequestQueue.getInstance(context).send(url);
      }
      reportImpressionUrls(info);
    }
  }
  
  private void notifyError(AdError error) {
    if (listener != null) listener.onAdError(error);
  }
  @Override
  public final void onOffersLoaded(OfferResponse offers, boolean loadingCache) {
    // A network result resets both counters to 0. handleOffers always receives true here; the real
    // origin travels in offers.fromCache.
    if (!loadingCache) Prefs.setCounters(context, 0, 0);
    offers.fromCache = loadingCache;
    handleOffers(offers, true, build);
  }
  /**
   * Destroy this loader
   */
  public final void destroy() {
    // The offer cache is cleared only for native builds. Clearing the static map also affects
    // every other loader.
    if (build != null && build.mType == EtapAdType.NATIVE.getType()) {
      build = null;
      OfferFetcher.clearCache();
    }
    if (ads != null) {
      ads.clear();
      ads = null;
    }
    if (exposureTracker != null) exposureTracker.release();
    if (adHolders != null) {
      adHolders.clear();
      adHolders = null;
    }
    if (viewsByCampId != null) viewsByCampId.clear();
  }

}
