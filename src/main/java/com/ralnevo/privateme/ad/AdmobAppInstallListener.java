// SKELETON: compile-only; replace with real code (issue 5)
package com.ralnevo.privateme.ad;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class AdmobAppInstallListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public AdmobAppInstallListener(AdmobNativeAd admobNativeAd) {
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
    }
}
