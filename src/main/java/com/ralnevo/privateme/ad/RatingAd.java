/*
 * Default ad for source 3: asks the user to rate the app in a two-button dialog.
 */
package com.ralnevo.privateme.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.DialogUtils;
import com.ralnevo.privateme.client.local.DataManager;

public final class RatingAd extends AdData {
	RatingAd() {
		super(3, R.mipmap.default_ad_five_star);
	}
	
	@Override
	public void show(Holder source) {
		super.show(source);
		// The dialog needs a live activity to host it; without one, a click does nothing beyond
		// the base show.
		if(source != null && source.activityRef != null && source.activityRef.get() != null) {
			showRatingDialog(source.activityRef.get());
		}
	}
	
	public static void showRatingDialog(Activity activity) {
		Resources res = activity.getResources();
		Context appContext = activity.getApplicationContext();
	    DialogUtils.showDialog(
	    		activity,
	    		null,
	    		res.getString(R.string.rating_like_pm),
	    		res.getString(R.string.rating_like),
	    		res.getString(R.string.rating_unlike),
	            new RateAppListener(appContext), new UnlikeClickListener(activity));
	}
	
	/**
	 * getDefaultAd reads this to stop offering the rating ad once UnlikeClickListener has stored
	 * the flag.
	 */
	public static boolean hasClickedUnlike() {
		return DataManager.getInstance().getBoolean("key_ever_click_unlike_pm");
	}
}
