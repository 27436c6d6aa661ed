package com.briratia;

import android.app.Activity;
import android.os.Bundle;

import com.briratia.impl.fetch.ClickHandler;
import com.briratia.impl.launch.ActivityLauncher;
import com.briratia.impl.model.ClickTarget;
import com.briratia.impl.util.AdUtils;
import com.briratia.impl.view.TitleView;

/**
 * Resolves a click's target (ActivityLauncher's extra) while showing a waiting view, then opens
 * it and finishes. Used for clicks only when the app's manifest declares it.
 */
public class EtapActivity extends Activity implements ClickHandler.Callback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClickTarget target = (ClickTarget) getIntent().getSerializableExtra(ActivityLauncher.EXTRA_TARGET);
        if (target == null) {
            finish();
            return;
        }
        setContentView(new TitleView(this));
        ClickHandler.handle(this, target, this, false);
    }

    @Override
    public void onAdFinished(ClickTarget target) {
        if (isFinishing()) return;
        AdUtils.openTarget(this, target);
        finish();
    }
}
