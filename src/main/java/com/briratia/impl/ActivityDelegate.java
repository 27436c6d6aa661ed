package com.briratia.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.briratia.common.ActivityLifecycle;

/**
 * Every lifecycle hook is empty here, so a subclass overrides only the ones it needs.
 */
public abstract class ActivityDelegate implements ActivityLifecycle {
  /**
   * Activity reference
   */
  public Activity activity;
  
  protected ActivityDelegate(Activity parent) {
    setActivity(parent);
  }
  
  @Override
  public void onResume() {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onDestroy() {
  }

  @Override
  public void onCreate(Bundle extras) {
  }

  @Override
  public final void setActivity(Activity activity) {
    this.activity = activity;
  }
}
