/*
 * Ad built by AdConfigLoader from business data. A click starts the parsed intent or hands an http
 * download to UpdateNotifier, and click and dismiss are logged under "adcli_business".
 */
package com.ralnevo.privateme.ad;

import android.content.Intent;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.StringUtils;
import com.ralnevo.privateme.sdk.AnalyticsHelper;
import com.ralnevo.update.UpdateNotifier;

public final class IntentAd extends AdData {
	protected Intent intent = null;

	@Override
	public void show(Holder source) {
		super.show(source);
		if(intent != null) {
			//check for download intent
			String uri = intent.getDataString();
			// An http link flagged "download" that also carries an "fpkg" package goes to the
			// update notifier and returns early, so the intent is not started and no click is
			// logged.
			if(uri != null && uri.startsWith("http") && 
					intent.getBooleanExtra("download", false)) {
				String pkg = intent.getStringExtra("fpkg");
				if (!StringUtils.isEmpty(pkg)) {
					UpdateNotifier.notifyUpdate(pkg, uri, getTitle(), 
							PrivateApp.getContext().getString(R.string.update_notify_des));
					return;
				}
			}
			// The intent is started from the application context, so it needs a new task; clearing
			// the component and selector leaves resolution to the action, data and browsable
			// category.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			intent.setSelector(null);
			try {
				PrivateApp.getContext().startActivity(intent);
			} catch (Throwable e) {//interesting, all exceptions, we eat it
			}
		}
		AnalyticsHelper.logEvent(PrivateApp.getContext(), "adcli_business", title + "_cli");
	}
	
	@Override
	public void onDismiss() {
		super.onDismiss();
		AnalyticsHelper.logEvent(PrivateApp.getContext(), "adcli_business", "adshow_" + title);
	}
}
