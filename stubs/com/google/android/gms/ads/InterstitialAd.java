// SKELETON: compile-only; replace with real code (issue 5)
// Stand-in for the Google Mobile Ads SDK (AdMob) (outside code no registry serves).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String s) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
