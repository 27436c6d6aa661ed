package com.briratia.impl;

import android.view.View;

import com.briratia.Ad;

/**
 * Ad click listener class
 */
final class AdClickListener implements View.OnClickListener {

  private AdLoader2 loader;
  private Ad ad;
  
  AdClickListener(AdLoader2 loader, Ad ad) {
    this.loader = loader;
    this.ad = ad;
  }

  @Override
  public final void onClick(View view) {
    // The click is handled first, so onAdClick comes after the click record is saved.
    loader.onAdClicked(ad);
    if (loader.listener != null) loader.listener.onAdClick();
  }
}
