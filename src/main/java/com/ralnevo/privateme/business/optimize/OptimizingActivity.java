/*
 * Screen that plays an optimizing progress animation while showing the ad cached by OptAdLoader.
 * The ad appears either as a ready ad view or as native data filled into title, summary, action
 * and banner views. Whenever a cached ad is present, the screen flags InterstitialAdManager to
 * skip its next attempt. A click reported by the loader is recorded, and on the next resume the
 * activity finishes, opening the home tab first if the start intent asked for it. Destroying the
 * activity resets the loader, which empties the cache and starts loading the next ad.
 */
package com.ralnevo.privateme.business.optimize;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

public class OptimizingActivity extends BaseActivity implements OptAdLoader.AdClickListener {
    private TextView titleView;
    private TextView summaryView;
    private TextView actionView;
    TextView progressText;
    OptimizingProgress progressView;
    TextView optimizingTitleView;

    private ViewGroup adContainer;
    private View nativeAdLayout;

    /**
     * Read from the start intent. It decides whether leaving after an ad click opens
     * HomeTabActivity.
     */
    boolean startHome;
    /**
     * Set when the bound ad reports a click and checked in onResume.
     */
    private boolean adClicked;

    /**
     * startHome travels as an intent extra and is read back in onCreate.
     */
    public static void start(Activity from, boolean startHome) {
        Intent intent = new Intent(from, OptimizingActivity.class);
        intent.putExtra("key_start_home", startHome);
        from.startActivity(intent);
    }

    ImageView bannerImage;

    private ViewGroup bannerLayout;

    /**
     * InterstitialAdManager.tryShow reads and clears this flag, so setting it here suppresses one
     * interstitial attempt after this screen had an ad.
     */
    protected static boolean skipInterstitialAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_optimizing);
        startHome = getIntent().getBooleanExtra("key_start_home", false);
        nativeAdLayout = findViewById(R.id.opt_native_layout);
        adContainer = (ViewGroup) findViewById(R.id.admob_opt_container);
        progressView = (OptimizingProgress) findViewById(R.id.ao_optimizing_progress);
        bannerImage = (ImageView) findViewById(R.id.tla_banner_iv);
        titleView = (TextView) findViewById(R.id.tla_title_tv);
        summaryView = (TextView) findViewById(R.id.tla_mummary_tv);
        actionView = (TextView) findViewById(R.id.tla_contentad_action);
        progressText = (TextView) findViewById(R.id.ao_progress_tv);
        optimizingTitleView = (TextView) findViewById(R.id.ao_optimizint_title);
        bannerLayout = (ViewGroup) findViewById(R.id.tla_banner_layout);
        // The banner starts enlarged to 1.3 so that startBannerZoomAnimation can shrink it back to
        // 1.0.
        bannerImage.setScaleX(1.3f);
        bannerImage.setScaleY(1.3f);
        TaskRunner.getMainHandler().postDelayed(new DelayedStartTask(this), 100);

        // peekCachedAd returns null when an ad was shown too recently or none is cached. In that
        // case no ad is filled in and the skip flag stays unset.
        OptAdLoader.CachedAd cachedAd = OptAdLoader.getInstance().peekCachedAd();
        if (cachedAd != null) {
            if (cachedAd.view != null) {
                // Any failure while attaching the view is swallowed and leaves the ad area as it
                // was. The skip flag below is still set.
                try {
                    adContainer.removeAllViews();
                    adContainer.addView(cachedAd.view);
                    adContainer.setVisibility(View.VISIBLE);
                    nativeAdLayout.setVisibility(View.INVISIBLE);
                    OptAdLoader.getInstance().bindAdView(adContainer, this);
                } catch (Throwable ignore) {}
            } else {
                AdData2 adData = cachedAd.adData;
                titleView.setText(adData.getTitle());
                summaryView.setText(adData.getSubtitle());
                actionView.setText(adData.getCallToAction());
                nativeAdLayout.setVisibility(View.VISIBLE);
                adContainer.setVisibility(View.INVISIBLE);

                // By default the whole content area is the click target. For a Facebook NativeAd
                // only the call-to-action view is bound, and its AdChoices view is added to the
                // banner layout.
                View clickView = findViewById(R.id.opt_ad_root_content);

                Object raw = adData.getRawAd();
                if (raw instanceof NativeAd) {
                    AdChoicesView adChoicesView = new AdChoicesView(this, (NativeAd) raw, true);
                    bannerLayout.addView(adChoicesView);
                    clickView = this.actionView;
                }
                OptAdLoader.getInstance().showAdImage(adData, bannerImage);
                OptAdLoader.getInstance().bindAdView(clickView, this);
            }

            // Set whenever a cached ad was returned, whichever branch ran and whether or not it
            // failed.
            skipInterstitialAd = true;
        }

        // This show event is logged on every creation, even when no ad was available.
        AnalyticsHelper.logEvent(this, "adclick", "inad_show");
    }

    @Override
    protected final boolean shouldShowAd() {
        return false;
    }

    @Override
    public final void onAdClicked() {
        adClicked = true;
        AnalyticsHelper.logEvent(this, "adclick", "inad_cli");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After an ad click, coming back to this activity ends it instead of showing the progress
        // again.
        if (adClicked) {
            if (startHome) {
                startActivity(new Intent(this, HomeTabActivity.class));
            }
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset drops the click listener that points at this activity, empties the cache and
        // starts the next load.
        OptAdLoader.getInstance().reset();
    }

    // Runs the progress from 0 to 100 in three consecutive stages.
    void startProgressAnimation() {
        // The stages run back to back: 0 to 65 over 2,667 ms, a slow 65 to 68 over 600 ms, then 68
        // to 100 over 700 ms, 3,967 ms in total.
        ValueAnimator firstStage = ValueAnimator.ofInt(0, 65);
        firstStage.setDuration(2667);
        firstStage.setInterpolator(new LinearInterpolator());
        bindProgressListener(firstStage);
        ValueAnimator secondStage = ValueAnimator.ofInt(65, 68);
        secondStage.setDuration(600);
        secondStage.setInterpolator(new LinearInterpolator());
        bindProgressListener(secondStage);
        ValueAnimator lastStage = ValueAnimator.ofInt(68, 100);
        lastStage.setDuration(700);
        lastStage.setInterpolator(new LinearInterpolator());
        bindProgressListener(lastStage);
        // Attached only to the last stage, so it sees the end of the whole sequence rather than
        // the end of each stage.
        lastStage.addListener(new ProgressFinishListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(firstStage, secondStage, lastStage);
        set.start();
    }

    // Shrinks the banner image from its enlarged scale back to normal size.
    void startBannerZoomAnimation() {
        // A top-left pivot keeps that corner fixed while the image shrinks from 1.3 to 1.0 over
        // 2,800 ms, slowing toward the end.
        bannerImage.setPivotX(0f);
        bannerImage.setPivotY(0f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.3f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.3f, 1.0f);
        ObjectAnimator zoom = ObjectAnimator.ofPropertyValuesHolder(bannerImage, scaleX, scaleY);
        zoom.setDuration(2800);
        zoom.setInterpolator(new DecelerateInterpolator());
        zoom.start();
    }

    private void bindProgressListener(ValueAnimator animator) {
        // Each stage gets its own ProgressUpdateListener bound to this activity, which receives
        // that stage's values as it runs.
        animator.addUpdateListener(new ProgressUpdateListener(this));
    }
}
