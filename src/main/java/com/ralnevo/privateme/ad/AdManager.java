/*
 * Picks the ad for a slot. Usable entries that AdConfigLoader has put into cachedAds on a
 * background thread come first. Otherwise a built-in promotion is drawn at random from a fixed
 * order of source ids. The first call on an empty cache only starts the loader and goes on to the
 * built-in choice. HOME_APP draws only package ads and needs a network; every other slot goes
 * through getDefaultAd. Dismissed flags are stored per source id in DataManager and checked
 * whenever candidates are gathered.
 */
package com.ralnevo.privateme.ad;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.business.dialog.NetworkUtils;
import com.ralnevo.privateme.business.dialog.StringUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public final class AdManager {
	/**
	 * Set by obtainAd just before the loader starts, and cleared by AdConfigLoader at the end of
	 * its run; while it is true the cache is neither read nor pruned.
	 */
	static boolean isLoading = false;
	
	// source ids: 0 facebook, 1 share, 2 wifi, 3 five star, 4 cloneit, 5 applock, 6 video player
	private final static int[] alternateHomeOrder = {4, 6};
	private final static int[] homeOrder = {4};
	
	private final static int[] alternateDefaultOrder = {6, 4, 0, 1, 3};
	private final static int[] defaultOrder = {4, 0, 1, 3};
	
	private static Random random = new Random();
	
	/**
	 * Keyed by slot; AdConfigLoader writes and removes entries, and obtainAd drops an entry whose
	 * target package is already installed.
	 */
	static HashMap<AdType, IntentAd> cachedAds = new HashMap<>();
	/**
	 * Used by AdConfigLoader's synchronous image loads; RGB_565 keeps two bytes per pixel instead
	 * of four and has no alpha channel.
	 */
	static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
						.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public static AdData obtainAd(AdType adType) {
		// An empty cache that is not already loading starts one background reload; the null
		// argument makes the loader read the stored business data itself.
		if(cachedAds.isEmpty() && !isLoading) {
			isLoading = true;
			cachedAds.clear();
			TaskRunner.runInBackground(new AdConfigLoader(null));
		}
		IntentAd ad = null;
		if(!isLoading) {
			ad = cachedAds.get(adType);
			// A cached ad is returned unless its intent names an "fpkg" package that is already
			// installed; in that case, or when the slot has no usable entry, the entry is removed.
			if(ad != null && ad.intent != null) {
				String pkg = ad.intent.getStringExtra("fpkg");
				if(StringUtils.isEmpty(pkg) || !AppUtils.isInstalled(PrivateApp.getContext(), pkg)) {
					return ad;
				}
			}
			cachedAds.remove(adType);
		}
		if(adType == AdType.HOME_APP) {
			// Without a network, HOME_APP gets no ad at all rather than a fallback.
			if(!NetworkUtils.isNetworkAvailable(PrivateApp.getContext())) {
				return null;
			}
			//handle the home order only
			List<Integer> adsCandidates = new ArrayList<>();
			int[] orders = homeOrder;
			//check for state of our promote when necessary
			AdConfig.getInstance();
			if (AdConfig.isPromotionEnabled()) {
				orders = alternateHomeOrder;
			}
			for(int source : orders) {
				//skip sources that were dismissed or are already installed
				String pkg = getPackageForId(source);
				if (!isAdDismissed(source) && !adsCandidates.contains(source) && !AppUtils.isInstalled(PrivateApp.getContext(), pkg)) {
					adsCandidates.add(source);
				}
			}
			if(!adsCandidates.isEmpty()) {
				//calculate rate for each
				List<Pair<String, Integer>> rates = new ArrayList<>();
				// Each candidate gets the cumulative threshold (i+1)*delta, and the last is forced
				// to 100 so integer division loses no range: with three candidates delta is 33,
				// the thresholds are 33, 66 and 100, and the last candidate gets 34 of the 100
				// possible draws.
				int delta = 100/adsCandidates.size();
				for(int i = 0; i < adsCandidates.size(); i ++) {
					//rate is not a integer, keep rate as integer
					String pkg = getPackageForId(adsCandidates.get(i));
					if(i == (adsCandidates.size() - 1)) {
						rates.add(new Pair<>(pkg, 100));
					} else {
						rates.add(new Pair<>(pkg, (i + 1) * delta));
					}
				}
				
				//now, compute which ad
				int result = random.nextInt(100);
				for(int i = 0; i < adsCandidates.size(); i ++) {
					int id = adsCandidates.get(i);
					String pkg = rates.get(i).first;
					// The first threshold above the draw wins; nextInt(100) is always below the
					// last threshold of 100, so some candidate is returned.
					if(result < rates.get(i).second) {
						return new PackageAd(id, pkg);
					}
				}
			}
		} else {
			return getDefaultAd(adType);
		}
		return null;
	}
	
	/**
	 * Fallback for every slot except HOME_APP; it always returns an ad, a ShareAd when no
	 * candidate remains.
	 */
	private static AdData getDefaultAd(AdType type) {
		List<Integer> adsCandidates = new ArrayList<>();
		int[] orders = defaultOrder;
		//check for state of our promote when necessary
		AdConfig.getInstance();
		if (AdConfig.isPromotionEnabled()) {
			orders = alternateDefaultOrder;
		}
		for(int source : orders) {
			//skip sources that were dismissed or are already installed
			String pkg = getPackageForId(source);
			// Sources with no package (0, 1 and 3) skip the install check, and CHARGE_BANNER keeps
			// sources whose app is already installed.
			if (!isAdDismissed(source) && !adsCandidates.contains(source)
					&& (TextUtils.isEmpty(pkg) || type == AdType.CHARGE_BANNER || !AppUtils.isInstalled(PrivateApp.getContext(), pkg))) {
				if (source == 3) {
					// The rating source stays out once the user has pressed the negative button in
					// its dialog.
					if (!RatingAd.hasClickedUnlike()) {
						adsCandidates.add(source);
					}
				} else {
					adsCandidates.add(source);
				}
			}
		}
		
		AdData ads = null;
		if(!adsCandidates.isEmpty()) {
			//calculate rate for each
			List<Pair<Integer, Integer>> rates = new ArrayList<>();
			// Same cumulative draw as HOME_APP: with the four default sources all eligible, delta
			// is 25 and the thresholds are 25, 50, 75 and 100, so a draw of 60 picks the third
			// candidate, id 1, which becomes a ShareAd.
			int delta = 100/adsCandidates.size();
			for(int i = 0; i < adsCandidates.size(); i ++) {
				//rate is not a integer, keep rate as integer
				int id = adsCandidates.get(i);
				if(i == adsCandidates.size() - 1) {
					rates.add(new Pair<>(id, 100));
				} else {
					rates.add(new Pair<>(id, (i + 1) * delta));
				}
			}
			
			//now, compute which ad
			int result = random.nextInt(100);
			for(int i = 0; i < adsCandidates.size(); i ++) {
				int id = adsCandidates.get(i);
				if(result < rates.get(i).second) {
					// On CHARGE_BANNER a pick of the page, share or rating source is replaced by
					// the first candidate, which may itself be one of them.
					if (type == AdType.CHARGE_BANNER && 
							(id  == 3 || id == 1 || id == 0)) {
						id = adsCandidates.get(0);
					}
					switch (id) {
					case 0:
						ads = new FacebookPageAd();
						break;
					case 4:
						ads = new PackageAd(id, R.mipmap.default_ad_cloneit, "com.ralnevo.cloneit");
						break;
					case 2:
						ads = new PackageAd(id, R.mipmap.default_ad_wifi, "com.arcapps.i");
						break;
					case 3:
						ads = new RatingAd();
						break;
					case 5:
						ads = new PackageAd(id, R.mipmap.default_ad_applock, "com.arcapps.lock");
						break;
					case 6:
						ads = new PackageAd(id, R.mipmap.default_ad_mv, "com.arcapps.videoplayer");
						break;
					default:
						ads = new ShareAd();
						break;
					}
					break;
				}
			}
		}
		if (ads == null) {
			ads = new ShareAd();
		}
		LogUtils.debug("DefaultAdHelper", "default ad is: %s", ads);
		return ads;
	}
	
	/**
	 * Only ids 2, 4, 5 and 6 map to a package; any other id gives null, which getDefaultAd treats
	 * as nothing to check for installation.
	 */
	private static String getPackageForId(int id) {
		String pkg = null;
		switch (id) {
		case 4:
			pkg = "com.ralnevo.cloneit";
			break;
		case 2:
			pkg = "com.arcapps.i";
			break;
		case 5:
			pkg = "com.arcapps.lock";
			break;
		case 6:
			pkg = "com.arcapps.videoplayer";
			break;
		default:
			break;
		}
		return pkg;
	}
	
	private static boolean isAdDismissed(int id) {
		String key = getDataKey(id);
		return DataManager.getInstance().getBoolean(key);
	}
	
	static void setAdDismissed(int id) {
		String key = getDataKey(id);
		DataManager.getInstance().putBoolean(key, true);
	}
	
	/**
	 * Builds the DataManager key for a source's dismissed flag; an id not listed here gets the
	 * bare "DefaultAd_" key.
	 */
	private static String getDataKey(int id) {
		String adId = "";
		switch (id) {
		case 3:
			adId = "fivestar";
			break;
		case 4:
			adId = "privateme";
			break;
		case 5:
			adId = "applock";
			break;
		case 0:
			adId = "facebook";
			break;
		case 1:
			adId = "share";
			break;
		case 2:
			adId = "wifi";
			break;
		case 6:
			adId = "mvplayer";
			break;
		default:
			break;
		}
		return "DefaultAd_" + adId;
	}
}
