package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.ad.ShareAd;

/** A card of the home screen; sharing it shares the app. */
public class HomeCard {
    public void share() {
        ShareAd.shareApp();
    }
}
