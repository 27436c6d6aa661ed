// SKELETON: compile-only; replace with real code (issue 5)
// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd implements Ad {
    public NativeAd(Context context, String s) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdSubtitle() {
        return null;
    }

    public NativeAd.Image getAdIcon() {
        return null;
    }

    public NativeAd.Image getAdCoverImage() {
        return null;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd() {
    }

    public void registerViewForInteraction(View view) {
    }

    public String getId() {
        return null;
    }

    public void destroy() {
    }

    public void unregisterView() {
    }

    public static class Image {
        public String getUrl() {
            return null;
        }
    }
}
