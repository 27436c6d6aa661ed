package com.briratia.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The lifecycle calls an activity hands on to a delegate.
 */
public interface ActivityLifecycle {
    void onResume();

    void onConfigurationChanged(Configuration newConfig);

    void onPause();

    void onDestroy();

    void onCreate(Bundle extras);

    void setActivity(Activity activity);
}
