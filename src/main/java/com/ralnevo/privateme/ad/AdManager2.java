/*
 * Chooses which of three native ad loaders serves each ad type, caches one loader per type in each
 * of three maps, and later binds the loaded ad into a view. loadAd picks a load kind (0
 * FacebookNativeAd, 1 BatMobiNativeAd, 2 AdmobNativeAd), records it in loadKinds and starts that
 * loader. showAd and resetAd look the recorded kind up again. requestAd allows one follow-up load
 * per type after each loadAd, moving to another kind, and registered blockers can suppress loadAd
 * and createAd.
 */
package com.ralnevo.privateme.ad;

import android.graphics.Bitmap;
import android.view.View;

import com.briratia.Ad;
import com.briratia.EtapAdConfig;
import com.briratia.EtapLib;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.business.dialog.StringUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class AdManager2 {
	/**
	 * Guards initSdk so the SDK setup runs at most once.
	 */
	private boolean initialized = false;
	private boolean facebookInstalled = true;
	private static AdManager2 instance;
	/**
	 * Percentage of delayed banners sent to the fallback loader; values of 100 or more send every
	 * one there.
	 */
	private int showRate = 0;
	private int maxRate = 100;
	private Random random = new Random();
	private List<Blocker> blockers = new ArrayList<Blocker>();
	private final DisplayImageOptions imageOptions;
	private HashMap<AdType, AdLoader2> homeLoaders = new HashMap<AdType, AdLoader2>();
	private HashMap<AdType, AdLoader2> primaryLoaders = new HashMap<AdType, AdLoader2>();
	private HashMap<AdType, AdLoader2> fallbackLoaders = new HashMap<AdType, AdLoader2>();
	/**
	 * Load kind last chosen per type (0, 1, 2, or -1 after resetAd), so showAd binds the same
	 * loader that was started.
	 */
	private HashMap<AdType, Integer> loadKinds = new HashMap<AdType, Integer>();
	/**
	 * Follow-up requests made since the last loadAd for each type; requestAd proceeds only while
	 * this is 0.
	 */
	private HashMap<AdType, Integer> requestCounts = new HashMap<AdType, Integer>();

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls build only one.
	 */
	public static synchronized AdManager2 getInstance() {
		if (instance == null) {
			instance = new AdManager2();
		}
		return instance;
	}

	public interface Blocker {
		boolean isBlocked();
	}

	private AdManager2() {
		// When the package com.facebook.katana is not installed, every delayed banner goes to the
		// fallback loader.
		facebookInstalled = AppUtils.isInstalled(PrivateApp.getContext(), "com.facebook.katana");
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		readShowRate();
	}

	protected void readShowRate() {
		int raw = DataManager.getInstance().getInt("admob", DataManager.DATA_FILES.FILE_AD);
		// Negative stored values are clamped to 0, which keeps delayed banners off the fallback
		// loader unless the package is missing.
		showRate = (raw >= 0) ? raw : 0;
		maxRate = 100;
	}

	public void addBlocker(Blocker blocker) {
		// Duplicates by equals are ignored, so one blocker is not polled twice.
		if (!blockers.contains(blocker)) {
			blockers.add(blocker);
		}
	}

	public void loadAd(AdType type, AdCallback callback) {
		if (isAnyBlockerActive()) {
			return;
		}
		int loadKind = 0;

		// Each new load resets the follow-up gate, allowing requestAd one more attempt for this
		// type.
		requestCounts.put(type, 0);
		if (type == AdType.HOME_APP) {
			loadKind = 1;
		} else if (isDelayedBanner(type)) {
			// Example: with showRate 30, luck 0 to 29 picks kind 2 and 30 to 99 keeps kind 0.
			int luck = random.nextInt(100);
			if (!facebookInstalled || luck < showRate) {
				loadKind = 2;
			}
		}
		// CHARGE_BANNER is neither HOME_APP nor a delayed banner, so this moves it from kind 0 to
		// kind 1 when AdConfig reports Facebook disabled.
		if (type == AdType.CHARGE_BANNER) {
			AdConfig.getInstance();
			if (!AdConfig.isFbEnabled()) {
				loadKind = 1;
			}
		}
		AdLoader2 loader;
		switch (loadKind) {
		case 0:
			loadKinds.put(type, 0);
			// Loaders are created once per type and map, then reused; start replaces the callback
			// before fetching.
			loader = primaryLoaders.get(type);
			if (loader == null) {
				loader = new FacebookNativeAd(type);
				primaryLoaders.put(type, loader);
			}
			loader.start(callback);
			break;
		case 1:
			loadKinds.put(type, 1);
			loader = homeLoaders.get(type);
			if (loader == null) {
				loader = new BatMobiNativeAd(type);
				homeLoaders.put(type, loader);
			}
			loader.start(callback);
			break;
		case 2:
			loadKinds.put(type, 2);
			loader = fallbackLoaders.get(type);
			if (loader == null) {
				loader = new AdmobNativeAd(type);
				fallbackLoaders.put(type, loader);
			}
			loader.start(callback);
			break;
		default:
			break;
		}
	}

	public void showAd(AdType type, View rootView) {
		// -1 means no load recorded or a reset, so no loader is found and nothing is bound.
		int loadKind = -1;
		AdLoader2 loader = null;
		if (loadKinds.get(type) != null) {
			loadKind = loadKinds.get(type);
		}

		switch (loadKind) {
		case 0:
			loader = primaryLoaders.get(type);
			break;
		case 1:
			loader = homeLoaders.get(type);
			break;
		case 2:
			loader = fallbackLoaders.get(type);
			break;
		default:
			break;
		}
		if (loader != null) {
			loader.bind(rootView);
		}

	}

	/**
	 * Clears the listeners of all loaders for the given type and forgets
	 * which loader was used for it.
	 */
	public void resetAd(AdType type) {
		AdLoader2 loader;
		loader = homeLoaders.get(type);
		if (loader != null) {
			loader.clearListener();
		}
		loader = primaryLoaders.get(type);
		if (loader != null) {
			loader.clearListener();
		}
		loader = fallbackLoaders.get(type);
		if (loader != null) {
			loader.clearListener();
		}
		// After this a later showAd binds nothing until loadAd records a kind again.
		loadKinds.put(type, -1);
	}

	/**
	 * Starts one alternative load keyed by the passed kind: 1 moves to kind 0, 0 moves to kind 2
	 * for delayed banners or kind 1 otherwise, and 2 moves to kind 0. Returns false when a
	 * follow-up was already made since the last loadAd.
	 */
	public boolean requestAd(AdType type, AdCallback callback, int loadKind) {
		boolean isReallyRequested = false;

		Integer requestCount = requestCounts.get(type);
		if (requestCount == null) {
			requestCount = 0;
		}
		if (requestCount > 0) {
			return isReallyRequested;
		} else {
			// The counter rises before the checks below, so even a refused request uses up the
			// single follow-up.
			requestCounts.put(type, requestCount + 1);
			AdLoader2 loader;

			switch (loadKind) {
			case 1:
				AdConfig.getInstance();
				boolean fbEnabled = AdConfig.isFbEnabled();
				if (type == AdType.ALBUM_FOLDER_BANNER
						|| (type == AdType.CHARGE_BANNER && !fbEnabled)) {
					// ALBUM_FOLDER_BANNER, and CHARGE_BANNER with Facebook disabled, get no kind 0
					// load here.
					return false;
				}
				loadKinds.put(type, 0);
				loader = primaryLoaders.get(type);
				if (loader == null) {
					loader = new FacebookNativeAd(type);
					primaryLoaders.put(type, loader);
				}
				loader.start(callback);
				break;
			case 0:
				if (isDelayedBanner(type)) {
					loadKinds.put(type, 2);
					loader = fallbackLoaders.get(type);
					if (loader == null) {
						loader = new AdmobNativeAd(type);
						fallbackLoaders.put(type, loader);
					}
					loader.start(callback);
				} else {
					loadKinds.put(type, 1);
					loader = homeLoaders.get(type);
					if (loader == null) {
						loader = new BatMobiNativeAd(type);
						homeLoaders.put(type, loader);
					}
					loader.start(callback);
				}
				break;
			case 2:
				loadKinds.put(type, 0);
				loader = primaryLoaders.get(type);
				if (loader == null) {
					loader = new FacebookNativeAd(type);
					primaryLoaders.put(type, loader);
				}
				loader.start(callback);
				break;
			default:
				break;
			}
			isReallyRequested = true;
		}
		return isReallyRequested;
	}

	public synchronized void initSdk() {
		// Repeat calls do nothing once the flag is set; the config asks for 50 ads with 1200x627
		// creatives.
		if (!initialized) {
			EtapAdConfig conf = new EtapAdConfig();
			conf.setAdsNum(50);
			conf.setCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
			conf.setChannel("YOUR_CHANNEL_ID");
			EtapLib.init(PrivateApp.getContext(), "YOUR_ETAP_APP_KEY", conf);

			initialized = true;
		}
	}

	protected void preloadImage(String url) {
		// Warms the image cache in memory and on disk with RGB_565 bitmaps; no listener is
		// attached, so the result is not reported.
		if (!StringUtils.isEmpty(url))
			ImageLoader.getInstance().loadImage(url, imageOptions, null);
	}

	public AdData createAd(AdType type) {
		if (isAnyBlockerActive()) {
			return null;
		}
		// Returns null while any blocker is active; otherwise delegates to AdManager.obtainAd.
		return AdManager.obtainAd(type);
	}

	public boolean isAnyBlockerActive() {
		// Stops at the first active blocker; an empty list means no blocking.
		for (Blocker blocker : blockers) {
			if (blocker.isBlocked()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only these three types can be routed to the fallback loader by loadAd and requestAd.
	 */
	public static boolean isDelayedBanner(AdType type) {
		return type == AdType.BOOST_BANNER
				|| type == AdType.APP_LOADING_BANNER
				|| type == AdType.OPT_BANNER;
	}
}
