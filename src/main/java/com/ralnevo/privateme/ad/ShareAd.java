/*
 * Default ad for source 1 and the last fallback of getDefaultAd. A click shares through the
 * holder's target when there is one, and otherwise sends a plain-text ACTION_SEND intent.
 */
package com.ralnevo.privateme.ad;

import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.AppUtils;

public final class ShareAd extends AdData {
	ShareAd() {
		super(1, R.mipmap.default_ad_bg);
	}

	@Override
	public void show(Holder source) {
		super.show(source);
		if(source != null && source.target != null) {
			source.target.share();
		} else {
			shareApp();
		}
	}
	
	public static void shareApp() {
		Context context = PrivateApp.getContext();
		String link = "http://www.vendor.example";
		// Uses this package's Google Play listing when Play is available, and the fixed site link
		// otherwise.
		if(AppUtils.isGooglePlayAvailable(context)) {
			String pkg = context.getPackageName();
			link = "http://play.google.com/store/apps/details?id=" + pkg;
		}
		String def_share = context.getResources().getString(
				R.string.share_content, link);
		Intent inviteIntent = new Intent();
		inviteIntent.setAction(Intent.ACTION_SEND);
		// A new task is needed because the context is the application's, not an activity's.
		inviteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		inviteIntent.setType("text/plain");
		inviteIntent.putExtra(Intent.EXTRA_TEXT,
				def_share);
		try {
			context.startActivity(inviteIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
