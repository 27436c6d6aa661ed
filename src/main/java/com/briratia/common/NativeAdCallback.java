package com.briratia.common;

import com.briratia.Ad;
import com.briratia.AdError;

import java.util.List;

/**
 * What the SDK's loader reports: loaded ads or an error, clicks and impressions.
 */
public interface NativeAdCallback {
    void onAdClick();

    void onAdImpression();

    void onAdsLoaded(List<Ad> ads);

    void onAdError(AdError error);
}
