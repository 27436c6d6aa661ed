/*
 * Negative button of the rating dialog: stores the persistent unlike flag once, posts a
 * RatingChangedEvent on the default EventBus, then returns to the home screen through
 * HomeNavigator.
 */
package com.ralnevo.privateme.ad;

import android.app.Activity;
import android.content.DialogInterface;

import com.ralnevo.privateme.business.event.RatingChangedEvent;
import com.ralnevo.privateme.business.home.HomeNavigator;
import com.ralnevo.privateme.client.local.DataManager;

final class UnlikeClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	
	UnlikeClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(!RatingAd.hasClickedUnlike()) {
			DataManager.getInstance().putBoolean("key_ever_click_unlike_pm", true);
		}
		org.greenrobot.eventbus.EventBus.getDefault().post(new RatingChangedEvent());
		HomeNavigator.start(activity);
	}
}
