/*
 * Starts the app's parts once per process in a fixed order: the static instance and screen width
 * first, so later code can read them, then the image loader, analytics, the remote ad config
 * fetch, the screen on/off receiver, the daemon start pass, the optimizing screen's ad and, if it
 * is not closed and its permission is granted, the floating step. The lifecycle callbacks keep a
 * list of live activities, which exit uses to finish them all.
 */
package com.ralnevo.privateme;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.business.HideawayScreenMonitor;
import com.ralnevo.privateme.business.optimize.OptAdLoader;
import com.ralnevo.privateme.business.pstep.PStepManager;
import com.ralnevo.privateme.business.pstep.PStepPermissionChecker;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: analytics and the ad SDK, the remote ad control, the screen monitor, the
 * hidden apps' wake-up cycle, the optimizing screen's ad and the floating step start here.
 */
public class PrivateApp extends Application implements Application.ActivityLifecycleCallbacks {
    private static PrivateApp instance;
    public static int screenWidth;
    private final List<Activity> activities = new ArrayList<>();

    public static PrivateApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getInstance and getContext return this application to
        // the code started below.
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        registerActivityLifecycleCallbacks(this);
        ImageLoader.getInstance().init(ImageDownloader.configuration(this));
        AnalyticsHelper.init(this);
        AdConfig.getInstance().fetchRemoteConfig();
        // Screen on and off broadcasts reach only receivers registered at runtime, not ones
        // declared in the manifest.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(HideawayScreenMonitor.getInstance(), filter);
        // The key_type extra is what DaemonService checks before handing the intent to
        // AlignWakeUp.
        startService(new Intent(this, DaemonService.class).putExtra("key_type", "type_start"));
        OptAdLoader.getInstance().loadOptAd();
        if (!PStepManager.isClosed() && PStepPermissionChecker.hasPermission(this)) {
            PStepManager.getInstance().attach();
        }
    }

    /** Ends every screen of the app. */
    public void exit() {
        // Finishes a copy of the list, since each finished activity is later removed from it in
        // onActivityDestroyed.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
