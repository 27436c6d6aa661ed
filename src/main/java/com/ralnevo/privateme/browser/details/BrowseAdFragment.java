/*
 * Fragment that shows one big banner ad in the browser. newInstance stores the banner data and
 * host activity, and onViewCreated fills the title, summary, banner, logo and action text from
 * that data, then wires the clicks. Banners without their own content are passed to AdManager2.
 * For a Facebook NativeAd, the install button becomes the click target and an AdChoicesView is
 * added. Banners with content open it through AdClickListener. An ad-show analytics event is
 * logged each time the view is created.
 */
package com.ralnevo.privateme.browser.details;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.business.home.BaseFragment;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

public class BrowseAdFragment extends BaseFragment {
    Activity activity;
    HomeAdapter.BigBannerData adData;
    /**
     * Set through setOnAdCloseListener; stays null if that was never called.
     */
    AdCloseListener adCloseListener;
    private View closeView;
    private TextView installButton;
    private ImageView logoView;
    private ImageView bannerView;
    private TextView summaryView;
    private TextView titleView;

    public interface AdCloseListener {
        void onClose();
    }

    public static BrowseAdFragment newInstance(Activity activity, HomeAdapter.BigBannerData adData) {
        BrowseAdFragment browseAdFragment = new BrowseAdFragment();
        browseAdFragment.adData = adData;
        browseAdFragment.activity = activity;
        return browseAdFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Inflated with a null parent, so layout attributes on the layout's root are not resolved
        // against the container.
        return layoutInflater.inflate(R.layout.fg_browse_ad, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.titleView = (TextView) view.findViewById(R.id.fba_title_tv);
        this.summaryView = (TextView) view.findViewById(R.id.fba_summary_tv);
        this.bannerView = (ImageView) view.findViewById(R.id.fba_banner_iv);
        this.logoView = (ImageView) view.findViewById(R.id.fba_logo_iv);
        this.installButton = (TextView) view.findViewById(R.id.fba_install_btn);
        this.closeView = view.findViewById(R.id.fba_close_iv);
        this.closeView.setOnClickListener(new AdCloseClickListener(this));
        this.titleView.setText(this.adData.getTitle());
        this.summaryView.setText(this.adData.getSummary());
        this.bannerView.setImageBitmap(this.adData.getBanner());
        this.logoView.setImageBitmap(this.adData.getLogo());
        this.installButton.setText(this.adData.getAction());
        // The whole root gets AdBodyClickListener; the inner fba_ad_click_rl group may take its
        // own click handling in the branches below.
        view.setOnClickListener(new AdBodyClickListener(this));
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.fba_ad_click_rl);
        View clickView = viewGroup;
        // Without content, the click view defaults to the fba_ad_click_rl group and is replaced by
        // the install button only for a NativeAd.
        if (this.adData.content == null) {
            Object nativeAd = this.adData.getNativeAd();
            if (nativeAd instanceof NativeAd) {
                viewGroup.addView(new AdChoicesView(PrivateApp.getContext(), (NativeAd) nativeAd, true));
                clickView = this.installButton;
            }
            AdManager2.getInstance().showAd(AdConfig.AdType.BROWSER_BROWSE_BANNER, clickView);
        } else {
            viewGroup.setOnClickListener(new AdClickListener(this));
            // The content's onDismiss is called as soon as the click listener is attached.
            this.adData.content.onDismiss();
        }
        // Logged in both branches, once per view creation.
        AnalyticsHelper.logEvent(PrivateApp.getContext(), "adclick", "Pbveiw_adshow");
    }

    public void setOnAdCloseListener(AdCloseListener adCloseListener) {
        this.adCloseListener = adCloseListener;
    }
}
