// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

public class AdmobContentListener implements NativeContentAd.OnContentAdLoadedListener {
    public AdmobContentListener(AdmobNativeAd admobNativeAd) {
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
    }
}
