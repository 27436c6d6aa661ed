package com.briratia;

/**
 * The app's listener of one load: the loaded EtapNative or the error, then clicks and impressions.
 */
public interface IAdListener {
    void onAdLoadFinish(Object ad);

    void onAdError(AdError error);

    void onAdClicked();

    void onAdShowed();

    void onAdClosed();
}
