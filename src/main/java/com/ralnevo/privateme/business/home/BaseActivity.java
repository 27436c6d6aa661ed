package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.ralnevo.privateme.business.optimize.InterstitialAdManager;
import com.ralnevo.privateme.business.profile.GestureLockActivity;
import com.ralnevo.privateme.business.profile.ProfileUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

/**
 * The screens' base: reports the session to analytics, opens the pattern lock while the app is
 * locked, and offers the interstitial ad when a screen comes to the front.
 */
public class BaseActivity extends AppCompatActivity {

    protected boolean shouldShowAd() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onActivityResume(this, true);
        DataManager data = DataManager.getInstance();
        if (data.getBoolean("key_lock_switch") && ProfileUtils.isEnabled() && data.getLockState() != 0) {
            startActivity(new Intent(this, GestureLockActivity.class));
        } else if (shouldShowAd()) {
            InterstitialAdManager.getInstance(getApplication()).tryShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onActivityPause(this, true);
    }
}
