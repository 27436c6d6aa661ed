package com.ralnevo.privateme.ad;

import android.view.View;

import com.ralnevo.privateme.ad.AdConfig.AdType;

/**
 * Base class for the ad loaders that hide each ad network's specific code.
 */
public abstract class AdLoader2 {

	protected AdCallback listener;

	protected AdType adType;

	protected Object unitId = null;

	/**
	 * getUnitId runs inside the base constructor, before subclass field initializers have run.
	 */
	protected AdLoader2(AdType type) {
		adType = type;
		unitId = getUnitId(type);
	}

	/**
	 * The listener must be set before fetch, which may report to it.
	 */
	protected final void start(AdCallback listener) {
		this.listener = listener;
		fetch();
	}

	public void clearListener() {
		this.listener = null;
	}

	protected abstract Object getUnitId(AdType type);

	protected abstract void fetch();

	protected abstract void bind(View rootView);
}
