// SKELETON: compile-only; replace with real code (issue 5)
// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String s) {
    }

    public void setAdListener(InterstitialAdListener interstitialAdListener) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void loadAd() {
    }
}
