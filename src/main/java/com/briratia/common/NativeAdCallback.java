// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

import com.briratia.Ad;
import com.briratia.AdError;
import java.util.List;

public interface NativeAdCallback {
    void onAdClick();

    void onAdImpression();

    void onAdsLoaded(List<Ad> list);

    void onAdError(AdError adError);
}
