/*
 * Copies the display fields of a native ad from either of two ad libraries into one holder, so
 * views can bind title, subtitle, call to action, icon and cover without knowing the source. The
 * NativeAd constructor tags source 0 and keeps the ad object in rawAd. The Ad constructor tags
 * source 1, picks a cover from the ad's creatives and uses a fixed call-to-action string. Fields
 * are read through final getters.
 */
package com.ralnevo.privateme.ad;

import com.briratia.Ad;
import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.dialog.StringUtils;

import java.util.List;

/**
 * Ad data wrapper for Facebook and Etap native ads.
 */
public final class AdData2 {

    protected String title;
    protected String callToAction;
    protected String subtitle;
    protected String iconUrl;
    protected String coverUrl;
    /**
     * Set only by the NativeAd constructor; stays null for the other two constructors.
     */
    protected Object rawAd;
    /**
     * 0 for NativeAd and 1 for Ad; the empty constructor leaves the int default of 0.
     */
    protected int source;

    public AdData2() {
    }

    public AdData2(NativeAd ad) {
        title = ad.getAdTitle();
        callToAction = ad.getAdCallToAction();
        subtitle = ad.getAdSubtitle();
        // A missing icon or cover image leaves the matching URL null.
        NativeAd.Image icon = ad.getAdIcon();
        if(icon != null){
            iconUrl = icon.getUrl();
        }
        NativeAd.Image cover = ad.getAdCoverImage();
        if(cover != null){
            coverUrl = cover.getUrl();
        }
        rawAd = ad;
        source = 0;
    }

    public AdData2(Ad ad) {
        source = 1;
        title = ad.getName();
        subtitle = ad.getDescription();
        iconUrl = ad.getIcon();
        // Takes the first non-empty 1200x627 creative; a null or empty list leaves coverUrl unset
        // for the fallback below.
        List<String> creatives = ad.getCreatives(Ad.AD_CREATIVE_SIZE_1200x627);
        if(creatives != null && creatives.size() > 0){
            for (String creative : creatives) {
                if(!StringUtils.isEmpty(creative)){
                    coverUrl = creative;
                    break;
                }
            }
        }
        // Fall back to the smaller creative when no large one is available
        if(StringUtils.isEmpty(coverUrl)){
            creatives = ad.getCreatives(Ad.AD_CREATIVE_SIZE_320X200);
            if(creatives != null && creatives.size() > 0){
                for (String creative : creatives) {
                    if(!StringUtils.isEmpty(creative)){
                        coverUrl = creative;
                        break;
                    }
                }
            }
        }
        // The call to action comes from a string resource read through the app context, not from
        // the ad.
        callToAction = PrivateApp.getContext().getString(R.string.have_a_look);
    }

    public final String getTitle() {
        return title;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final int getSource() {
        return source;
    }

    public final Object getRawAd() {
    	return rawAd;
    }
}
