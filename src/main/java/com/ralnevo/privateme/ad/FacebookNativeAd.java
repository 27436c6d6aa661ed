/*
 * Loads one Facebook Audience Network native ad per slot and passes it to the listener held by
 * AdLoader2, with this object acting as the SDK's callback. fetch either starts a load or hands
 * back the ad already held, and onAdLoaded or onError finishes the load. When a load fails, the
 * listener is offered to AdManager2 for another source, and this loader lets go of it if
 * AdManager2 accepts. The held ad is destroyed on a click, when a new ad arrives, and in
 * clearListener.
 */
package com.ralnevo.privateme.ad;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.helper.utils.LogUtils;

import java.util.HashMap;

public final class FacebookNativeAd extends AdLoader2 implements AdListener {
	/**
	 * Facebook placement ids per ad type.
	 */
	private static HashMap<AdType, String> placementIds = new HashMap<>();
	static {
		placementIds.put(AdType.HOME_APP, "FB_PLACEMENT_ID_HOME_APP");
		placementIds.put(AdType.BOOST_BANNER, "FB_PLACEMENT_ID_BOOST_BANNER");
		placementIds.put(AdType.SEARCH_BANNER, "FB_PLACEMENT_ID_SEARCH_BANNER");
		placementIds.put(AdType.APPLIST_BANNER, "FB_PLACEMENT_ID_APPLIST_BANNER");
		placementIds.put(AdType.CALCULATOR_COVER, "FB_PLACEMENT_ID_CALCULATOR_COVER");
		placementIds.put(AdType.APP_LOADING_BANNER, "FB_PLACEMENT_ID_APP_LOADING_BANNER");
		placementIds.put(AdType.CHARGE_BANNER, "FB_PLACEMENT_ID_CHARGE_BANNER");
		placementIds.put(AdType.OPT_BANNER, "FB_PLACEMENT_ID_OPT_BANNER");
		placementIds.put(AdType.BROWSER_BANNER, "FB_PLACEMENT_ID_BROWSER_BANNER");
		placementIds.put(AdType.BROWSER_HISTORY_BANNER, "FB_PLACEMENT_ID_BROWSER_HISTORY_BANNER");
		placementIds.put(AdType.BROWSER_BROWSE_BANNER, "FB_PLACEMENT_ID_BROWSER_BROWSE_BANNER");
		placementIds.put(AdType.ALBUM_BANNER, "FB_PLACEMENT_ID_ALBUM_BANNER");
		placementIds.put(AdType.ALBUM_BROWSE_BANNER, "FB_PLACEMENT_ID_ALBUM_BROWSE_BANNER");
		placementIds.put(AdType.INTRUDER_BANNER, "FB_PLACEMENT_ID_INTRUDER_BANNER");
		placementIds.put(AdType.INTRUDER_PIC_BANNER, "FB_PLACEMENT_ID_INTRUDER_PIC_BANNER");
		placementIds.put(AdType.HOME_BANNER, "FB_PLACEMENT_ID_HOME_BANNER");
	}
	
	/**
	 * A slot that is not in the map gives null.
	 */
	@Override
	protected final Object getUnitId(AdType type) {
		return placementIds.get(type);
	}

	public FacebookNativeAd(AdType type) {
		super(type);
	}

	
	/**
	 * Held from onAdLoaded until releaseAd runs; while a listener is set, fetch hands this ad back
	 * instead of loading again.
	 */
	private NativeAd nativeAd = null;
	/**
	 * Blocks a second request while one is in flight; both callbacks, the load exception path and
	 * releaseAd reset it.
	 */
	private boolean loading = false;
	@Override
	protected final void fetch() {
		if(!loading) {
			// With no listener set, a held ad is not reused and a new load starts.
			if(nativeAd != null && listener != null) {
				listener.onAdResult(true, new AdData2(nativeAd), null);
			} else {
				loading = true;
				NativeAd ad = new NativeAd(PrivateApp.getContext(), (String) unitId);
				ad.setAdListener(this);
				try {
					ad.loadAd();
				} catch (Exception e) {
					e.printStackTrace();
					loading = false;
					if (listener != null) {
						// True means another loader has taken the listener, so the field is nulled
						// to stop this one from reporting to it later.
						if (AdManager2.getInstance().requestAd(adType, listener, 0)) {
							//try
							LogUtils.info("FBNativeAD", "try next");
							listener = null;
						} else {
							listener.onAdResult(false, null, null);
						}
					}
				}
			}
		}
	}

	@Override
	protected final void bind(View view) {
		if(nativeAd != null) {
			nativeAd.registerViewForInteraction(view);
		}
	}
	
	@Override
	public final void clearListener() {
		super.clearListener();
		releaseAd();
	}
	
	@Override
	public final void onError(Ad ad, AdError error) {
		loading = false;
		NativeAd errorAd = (NativeAd) ad;
		// An error carrying the same id as the held ad leaves that ad and the listener untouched.
		if (nativeAd != null && nativeAd.getId() != null && errorAd != null && errorAd.getId() != null
				&& nativeAd.getId().equalsIgnoreCase(errorAd.getId())) {
			LogUtils.debug("FBNativeAD", "stupid facebook call onError on an valid Ad, ignore!");
		} else {
			if (listener != null) {
				if (AdManager2.getInstance().requestAd(adType, listener, 0)) {
					// try
					LogUtils.info("FBNativeAD", "try next");
					listener = null;
				} else {
					listener.onAdResult(false, null, null);
				}
			}
			// The failed request is detached and destroyed so it sends no further callbacks.
			if (errorAd != null) {
				errorAd.setAdListener(null);
				errorAd.destroy();
			}
			if (error != null) {
				LogUtils.debug("FBNativeAD", "FBNativeAd[" + errorAd.getId()
						+ "]: onError() ,code: " + error.getErrorCode()
						+ "; msg: " + error.getErrorMessage());
			}
		}
	}

	@Override
	public final void onAdLoaded(Ad ad) {
		if(ad == null) {
			onError(ad, null);
		}
		loading = false;
		NativeAd loadedAd = (NativeAd) ad;
		LogUtils.info("FBNativeAD", "FBNativeAd[" + loadedAd.getId() + "]: onAdLoaded() called");
		//clear when necessary
		releaseAd();
		// The previous ad was released just above, so at most one SDK ad is held at a time.
		nativeAd = loadedAd;
		if(listener != null) {
			listener.onAdResult(true, new AdData2(nativeAd), null);
		}
	}

	@Override
	public final void onAdClicked(Ad ad) {
		// A clicked ad is dropped and the listener is told to close it, so the next fetch loads a
		// fresh ad.
		releaseAd();
	    if(listener != null) {
	    	listener.onAdClosed();
	    }
	}
	
	@Override
	public final void onLoggingImpression(Ad ad) {
	}

	/**
	 * Errors during teardown are swallowed; the field and the loading flag are reset in every
	 * case.
	 */
	private void releaseAd() {
		if(nativeAd != null) {
			try {
				nativeAd.unregisterView();
				nativeAd.setAdListener(null);
				nativeAd.destroy();
			} catch (Throwable e) {
				//eat
			}
			nativeAd = null;
		}
		loading = false;
	}
}
