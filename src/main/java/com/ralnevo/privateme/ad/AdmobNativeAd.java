/*
 * Loads Admob native ads for the three ad types that have unit ids and turns each result into a
 * ready NativeAdView. fetch builds an AdLoader with separate app-install and content listeners
 * plus an AdmobListener for failures, guarded by the loading flag and AdManager2.isDelayedBanner.
 * Six inflate methods cover each pairing of placement layout (loading, opt, boost) and ad format.
 * Each binds the ad's assets to views, registers the ad and passes the view to
 * listener.onAdResult. clearListener destroys the held ad and drops nativeAd and adView.
 */
package com.ralnevo.privateme.ad;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;

import java.util.HashMap;
import java.util.List;

/**
 * Admob Native Ad Loader
 */
public final class AdmobNativeAd extends AdLoader2 {
    /** admob native ad unit ids */
    private static HashMap<AdConfig.AdType, String> adUnitIds = new HashMap<AdConfig.AdType, String>();

    static {
        // Only these three types have an Admob unit. getUnitId returns null for any other type.
        adUnitIds.put(AdConfig.AdType.APP_LOADING_BANNER, "YOUR_ADMOB_APP_LOADING_BANNER_UNIT_ID");
        adUnitIds.put(AdConfig.AdType.OPT_BANNER, "YOUR_ADMOB_OPT_BANNER_UNIT_ID");
        adUnitIds.put(AdConfig.AdType.BOOST_BANNER, "YOUR_ADMOB_BOOST_BANNER_UNIT_ID");
    }

    @Override
    protected final Object getUnitId(AdConfig.AdType adType) {
        return adUnitIds.get(adType);
    }

    /**
     * Set by fetch and cleared when the load ends (AdmobListener on failure, the app-install and
     * content listeners on an ad). While it is true, fetch starts no second request.
     */
    boolean loading;

    /**
     * Both are read and then nulled by clearListener. adView is consulted only when nativeAd is an
     * app-install ad with video.
     */
    NativeAd nativeAd;
    NativeAdView adView;

    public AdmobNativeAd(AdConfig.AdType adType) {
        super(adType);
    }

    /**
     * Fills the loading-screen install layout. The click area, not the install text, is the
     * call-to-action view, and listener is called without a null check, so it must be set before
     * an ad arrives.
     */
    NativeAdView inflateLoadingInstallAdView(NativeAppInstallAd ad) {
        NativeAppInstallAdView view = (NativeAppInstallAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_loading_install, null);
        VideoController videoController = ad.getVideoController();
        ImageView imageView = (ImageView) view.findViewById(R.id.admob_loading_image_iv);
        ImageView iconView = (ImageView) view.findViewById(R.id.admob_loading_ad_icon_iv);
        MediaView mediaView = (MediaView) view.findViewById(R.id.admob_loading_media);
        TextView titleView = (TextView) view.findViewById(R.id.admob_loading_ad_title_tv);
        TextView descView = (TextView) view.findViewById(R.id.admob_loading_ad_desc_tv);
        TextView installButton = (TextView) view.findViewById(R.id.admob_loading_ad_install_btn);
        View clickArea = view.findViewById(R.id.admob_loading_ad_click_rl);
        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        view.setCallToActionView(clickArea);
        // With video, the MediaView is registered and the still image hidden. Otherwise the
        // reverse happens and the first image is shown.
        if (videoController.hasVideoContent()) {
            view.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            view.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = ad.getImages();
            // An empty image list leaves the ImageView registered but blank.
            if (images.size() > 0) {
                ((ImageView) view.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        NativeAd.Image icon = ad.getIcon();
        // The icon view is registered only when both the icon and its drawable exist. Otherwise it
        // stays unregistered and empty.
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                view.setIconView(iconView);
                iconView.setImageDrawable(drawable);
            }
        }
        titleView.setText(ad.getHeadline());
        descView.setText(ad.getBody());
        installButton.setText(ad.getCallToAction());
        // Called after every asset view is assigned, so the registration covers them all.
        view.setNativeAd(ad);
        // The same view is also returned to the caller.
        listener.onAdResult(true, null, view);
        return view;
    }

    /**
     * Content-ad form of the loading layout. There is no video branch, so the ImageView is always
     * registered, and the ad's logo fills the icon slot.
     */
    NativeAdView inflateLoadingContentAdView(NativeContentAd ad) {
        NativeContentAdView view = (NativeContentAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_loading_content, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.admob_loading_image_iv);
        ImageView logoView = (ImageView) view.findViewById(R.id.admob_loading_ad_icon_iv);
        TextView titleView = (TextView) view.findViewById(R.id.admob_loading_ad_title_tv);
        TextView descView = (TextView) view.findViewById(R.id.admob_loading_ad_desc_tv);
        TextView installButton = (TextView) view.findViewById(R.id.admob_loading_ad_install_btn);
        View clickArea = view.findViewById(R.id.admob_loading_ad_click_rl);
        view.setImageView(imageView);
        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        view.setCallToActionView(clickArea);
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            imageView.setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logo = ad.getLogo();
        if (logo != null) {
            Drawable drawable = logo.getDrawable();
            if (drawable != null) {
                // The logo, not an icon, goes into the icon view, and only when it has a drawable.
                view.setLogoView(logoView);
                logoView.setImageDrawable(drawable);
            }
        }
        titleView.setText(ad.getHeadline());
        descView.setText(ad.getBody());
        installButton.setText(ad.getCallToAction());
        view.setNativeAd(ad);
        listener.onAdResult(true, null, view);
        return view;
    }

    /**
     * Opt-screen install layout. It has no icon. The actionView container is the call-to-action,
     * while actionText only shows its label.
     */
    NativeAdView inflateOptInstallAdView(NativeAppInstallAd ad) {
        NativeAppInstallAdView view = (NativeAppInstallAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_opt_install, null);
        VideoController videoController = ad.getVideoController();
        ImageView bannerView = (ImageView) view.findViewById(R.id.admob_opt_banner_iv);
        MediaView mediaView = (MediaView) view.findViewById(R.id.admob_opt_media);
        TextView titleView = (TextView) view.findViewById(R.id.admob_opt_title_tv);
        TextView summaryView = (TextView) view.findViewById(R.id.admob_opt_mummary_tv);
        TextView actionText = (TextView) view.findViewById(R.id.admob_opt_contentad_action);
        View actionView = view.findViewById(R.id.admob_opt_action);
        view.setHeadlineView(titleView);
        view.setBodyView(summaryView);
        view.setCallToActionView(actionView);
        // Same video-or-image choice as the loading layout, applied to the banner slot.
        if (videoController.hasVideoContent()) {
            view.setMediaView(mediaView);
            bannerView.setVisibility(View.GONE);
        } else {
            view.setImageView(bannerView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = ad.getImages();
            if (images.size() > 0) {
                ((ImageView) view.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        titleView.setText(ad.getHeadline());
        summaryView.setText(ad.getBody());
        actionText.setText(ad.getCallToAction());
        view.setNativeAd(ad);
        listener.onAdResult(true, null, view);
        return view;
    }

    /**
     * Opt-screen content layout. The first image, if any, fills the banner, and no logo or icon is
     * shown.
     */
    NativeAdView inflateOptContentAdView(NativeContentAd ad) {
        NativeContentAdView view = (NativeContentAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_opt_content, null);
        ImageView bannerView = (ImageView) view.findViewById(R.id.admob_opt_banner_iv);
        TextView titleView = (TextView) view.findViewById(R.id.admob_opt_title_tv);
        TextView summaryView = (TextView) view.findViewById(R.id.admob_opt_mummary_tv);
        TextView actionText = (TextView) view.findViewById(R.id.admob_opt_contentad_action);
        View actionView = view.findViewById(R.id.admob_opt_action);
        view.setImageView(bannerView);
        view.setHeadlineView(titleView);
        view.setBodyView(summaryView);
        view.setCallToActionView(actionView);
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            bannerView.setImageDrawable(images.get(0).getDrawable());
        }
        titleView.setText(ad.getHeadline());
        summaryView.setText(ad.getBody());
        actionText.setText(ad.getCallToAction());
        view.setNativeAd(ad);
        listener.onAdResult(true, null, view);
        return view;
    }

    /**
     * Boost-screen install layout. Unlike the loading and opt layouts, the install button itself
     * is the call-to-action view.
     */
    NativeAdView inflateBoostInstallAdView(NativeAppInstallAd ad) {
        NativeAppInstallAdView view = (NativeAppInstallAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_boost_install, null);
        VideoController videoController = ad.getVideoController();
        ImageView bannerView = (ImageView) view.findViewById(R.id.admob_speed_banner_iv);
        ImageView iconView = (ImageView) view.findViewById(R.id.admob_speed_ad_icon_iv);
        MediaView mediaView = (MediaView) view.findViewById(R.id.admob_speed_media);
        TextView titleView = (TextView) view.findViewById(R.id.admob_speed_ad_title_tv);
        TextView descView = (TextView) view.findViewById(R.id.admob_speed_ad_desc);
        TextView installButton = (TextView) view.findViewById(R.id.admob_speed_ad_install_btn);
        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        view.setCallToActionView(installButton);
        // The video-or-image choice decides whether the banner ImageView or the MediaView stays
        // visible.
        if (videoController.hasVideoContent()) {
            view.setMediaView(mediaView);
            bannerView.setVisibility(View.GONE);
        } else {
            view.setImageView(bannerView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = ad.getImages();
            if (images.size() > 0) {
                ((ImageView) view.getImageView()).setImageDrawable(images.get(0).getDrawable());
            }
        }
        NativeAd.Image icon = ad.getIcon();
        if (icon != null) {
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                view.setIconView(iconView);
                iconView.setImageDrawable(drawable);
            }
        }
        titleView.setText(ad.getHeadline());
        descView.setText(ad.getBody());
        installButton.setText(ad.getCallToAction());
        view.setNativeAd(ad);
        listener.onAdResult(true, null, view);
        return view;
    }

    /**
     * Boost-screen content layout. The banner is always the registered ImageView, and the logo
     * fills the icon slot when it has a drawable.
     */
    NativeAdView inflateBoostContentAdView(NativeContentAd ad) {
        NativeContentAdView view = (NativeContentAdView) LayoutInflater.from(PrivateApp.getContext())
                .inflate(R.layout.admob_boost_content, null);
        ImageView bannerView = (ImageView) view.findViewById(R.id.admob_speed_banner_iv);
        ImageView logoView = (ImageView) view.findViewById(R.id.admob_speed_ad_icon_iv);
        TextView titleView = (TextView) view.findViewById(R.id.admob_speed_ad_title_tv);
        TextView descView = (TextView) view.findViewById(R.id.admob_speed_ad_desc);
        TextView installButton = (TextView) view.findViewById(R.id.admob_speed_ad_install_btn);
        view.setImageView(bannerView);
        view.setHeadlineView(titleView);
        view.setBodyView(descView);
        view.setCallToActionView(installButton);
        List<NativeAd.Image> images = ad.getImages();
        if (images.size() > 0) {
            bannerView.setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logo = ad.getLogo();
        if (logo != null) {
            Drawable drawable = logo.getDrawable();
            if (drawable != null) {
                view.setLogoView(logoView);
                logoView.setImageDrawable(drawable);
            }
        }
        titleView.setText(ad.getHeadline());
        descView.setText(ad.getBody());
        installButton.setText(ad.getCallToAction());
        view.setNativeAd(ad);
        listener.onAdResult(true, null, view);
        return view;
    }

    @Override
    protected final void fetch() {
        // No request is made unless AdManager2 reports adType as a delayed banner. A load already
        // in flight also blocks a second one.
        if (!AdManager2.isDelayedBanner(adType) || loading) {
            return;
        }
        // Set before the request starts. AdmobListener clears it on failure, and the format
        // listeners clear it on success.
        loading = true;

        // unitId is cast to the String it holds. A value of any other type throws ClassCastException.
        AdLoader.Builder builder = new AdLoader.Builder(PrivateApp.getContext(), (String) unitId);
        // Either ad format is accepted. Each goes to its own listener, which receives this loader.
        builder.forAppInstallAd(new AdmobAppInstallListener(this));
        builder.forContentAd(new AdmobContentListener(this));
        // Load failures go to AdmobListener, which may hand the request to another loader through
        // AdManager2.
        AdLoader adLoader = builder.withAdListener(new AdmobListener(this))
                .withNativeAdOptions(
                        new NativeAdOptions.Builder()
                                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                                .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * No work is needed here, because each inflate method already registers its view with
     * setNativeAd.
     */
    @Override
    protected final void bind(View view) {
    }

    /**
     * Runs after the base class clearListener. It then releases whichever ad format is held, and
     * does nothing extra when nativeAd is null.
     */
    @Override
    public final void clearListener() {
        super.clearListener();

        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd nativeAppInstallAd = (NativeAppInstallAd) nativeAd;

            // For an install ad with video, the MediaView is first detached from adView and the ad
            // re-registered, and only then is the ad destroyed.
            if (nativeAppInstallAd.getVideoController().hasVideoContent()) {
                if (adView instanceof NativeAppInstallAdView) {
                    NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) adView;

                    appInstallAdView.setMediaView(null);
                    appInstallAdView.setNativeAd(nativeAppInstallAd);
                }
            }
            nativeAppInstallAd.destroy();
        } else if (nativeAd instanceof NativeContentAd) {
            ((NativeContentAd) nativeAd).destroy();
        }

        // Both references are dropped so that a later clearListener finds nothing to destroy
        // again.
        nativeAd = null;
        adView = null;
    }
}
