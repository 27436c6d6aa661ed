/*
 * Positive button of the rating dialog: opens this app's own store listing by its package name,
 * using the application context that RatingAd passes in.
 */
package com.ralnevo.privateme.ad;

import android.content.Context;
import android.content.DialogInterface;

import com.ralnevo.privateme.business.dialog.AppUtils;

final class RateAppListener implements DialogInterface.OnClickListener {
	final Context context;
	RateAppListener(Context c) {
		context = c;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppUtils.openInMarket(context.getPackageName());
	}
}
