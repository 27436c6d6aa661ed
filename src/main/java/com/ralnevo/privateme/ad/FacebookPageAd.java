/*
 * Default ad for source 0: a click stores the persistent "key_click_f_fb" flag, then opens a fixed
 * page through WebLauncher with the inherited context.
 */
package com.ralnevo.privateme.ad;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.web.WebLauncher;
import com.ralnevo.privateme.client.local.DataManager;

public final class FacebookPageAd extends AdData {
	
	FacebookPageAd() {
		super(0, R.mipmap.default_ad_fb);
	}

	@Override
	public void show(Holder source) {
		super.show(source);
		DataManager.getInstance().putBoolean("key_click_f_fb", true);
		WebLauncher.openUrl("https://www.facebook.com/sample.page", context);
	}
}
