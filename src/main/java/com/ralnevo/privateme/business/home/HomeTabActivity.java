/*
 * The home screen points five buttons at one click handler, which opens the browser, the hidden
 * images, the floating step settings, the optimizing screen or the update screen. As a
 * BaseActivity it also runs the lock check and the interstitial ad on resume.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.component.BrowserHomeActivity;
import com.ralnevo.privateme.business.optimize.OptimizingActivity;
import com.ralnevo.privateme.business.privateimage.PrivateImageActivity;
import com.ralnevo.privateme.business.pstep.PStepSettingActivity;
import com.ralnevo.privateme.sdk.update.UIHelper;
import com.ralnevo.privateme.sdk.update.UpdateActivity;

/** The launcher: one button for each top-level screen. */
public class HomeTabActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_tab);
        // Each id must exist in activity_home_tab, or findViewById returns null and the loop
        // throws.
        int[] buttons = {R.id.home_browser, R.id.home_private_images, R.id.home_floating_step,
                R.id.home_optimizing, R.id.home_update};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A view id that is not in the list falls through and nothing happens.
        switch (view.getId()) {
            case R.id.home_browser:
                startActivity(BrowserHomeActivity.newIntent(this));
                break;
            case R.id.home_private_images:
                startActivity(new Intent(this, PrivateImageActivity.class));
                break;
            case R.id.home_floating_step:
                startActivity(new Intent(this, PStepSettingActivity.class));
                break;
            case R.id.home_optimizing:
                // This screen is opened through OptimizingActivity's own start method rather than
                // a plain intent.
                OptimizingActivity.start(this, false);
                break;
            case R.id.home_update:
                // Each tap starts the updater's check again before the update screen opens.
                UIHelper.getInstance(this).getUpdater().check();
                startActivity(new Intent(this, UpdateActivity.class));
                break;
        }
    }
}
