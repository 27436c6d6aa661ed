// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

public interface IAdListener {
    void onAdLoadFinish(Object o);

    void onAdError(AdError adError);

    void onAdClicked();

    void onAdShowed();

    void onAdClosed();
}
