/*
 * Ad that promotes another app by package name. A click logs an "adclick_bg" event for three known
 * packages, then opens that package's store listing. Dismissal logs the matching show event.
 */
package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

public final class PackageAd extends AdData {
	private String packageName;
	
	/**
	 * Used by getDefaultAd, which passes an explicit banner resource.
	 */
	PackageAd(int source, int banner, String pkg) {
		super(source, banner);
		packageName = pkg;
	}
	
	/**
	 * Used for HOME_APP: the icon and label are chosen from the package, with -1 and "Unkown" for
	 * any package not listed.
	 */
	PackageAd(int source, String pkg) {
		super(source,
				"com.arcapps.lock".equals(pkg) ? R.mipmap.ic_launcher_applock
						: "com.ralnevo.cloneit".equals(pkg) ? R.mipmap.ic_launcher_cloneit
								: "com.arcapps.i".equals(pkg) ? R.mipmap.default_ad_wifi_icon
										: "com.arcapps.videoplayer".equals(pkg) ? R.mipmap.default_ad_mv_icon : -1,
				"com.arcapps.lock".equals(pkg) ? PrivateApp.getContext().getResources()
						.getString(R.string.applock) : "com.ralnevo.cloneit"
						.equals(pkg) ? PrivateApp.getContext().getResources().getString(
						R.string.cloneit) : "com.arcapps.i".equals(pkg) ? PrivateApp
						.getContext().getResources().getString(R.string.power_wifi)
						: "com.arcapps.videoplayer".equals(pkg) ? PrivateApp.getContext().getResources().getString(R.string.mvplayer)
								: "Unkown");
		packageName = pkg;
	}
	
	@Override
	public void show(Holder source) {
		super.show(source);
		// The video player package logs no event, but its listing still opens below.
		if ("com.arcapps.lock".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "applock_click");
		} else if ("com.ralnevo.cloneit".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "clone_click");
		} else if ("com.arcapps.i".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "pw_cli");
		}
		AppUtils.openInMarket(packageName);
	}
	
	@Override
	public void onDismiss() {
		super.onDismiss();
		if ("com.arcapps.lock".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "applock_show");
		} else if ("com.ralnevo.cloneit".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "clone_show");
		} else if ("com.arcapps.i".equals(packageName)) {
			AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick_bg", "pw_show");
		}
	}
	
	@Override
	public final String toString() {
		// getDefaultAd writes this string into its debug log.
		return String.format("[pkg: %s, super: %s]", packageName, super.toString());
	}
}
