// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public interface ActivityLifecycle {
    void onResume();

    void onConfigurationChanged(Configuration configuration);

    void onPause();

    void onDestroy();

    void onCreate(Bundle bundle);

    void setActivity(Activity activity);
}
