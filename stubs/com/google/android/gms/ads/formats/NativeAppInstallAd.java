// Stand-in for the Google Mobile Ads SDK (AdMob) (outside code no registry serves).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** An app-install ad with the texts a test gives; no video, images or icon. */
public class NativeAppInstallAd extends NativeAd {
    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction) {
        super(headline, body, callToAction);
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd);
    }
}
