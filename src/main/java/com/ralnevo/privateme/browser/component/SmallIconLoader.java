/*
 * Universal Image Loader callback for a small ad icon belonging to one AdData2. When the bitmap
 * arrives, it builds a SmallBannerData from the ad and the bitmap. It stores that data in the home
 * activity's listAdItem and pushes it to the adapter's small banner slot.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class SmallIconLoader extends SimpleImageLoadingListener {
    final BrowserHomeActivity activity;
    final AdData2 adData;

    SmallIconLoader(BrowserHomeActivity browserHomeActivity, AdData2 adData) {
        this.activity = browserHomeActivity;
        this.adData = adData;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        LogUtils.log("BrowserHomeActivity", "loadSmallBitmaps icon: %s", bitmap);
        // A null bitmap leaves listAdItem and the adapter's small banner as they were.
        if (bitmap != null) {
            this.activity.listAdItem = new HomeAdapter.SmallBannerData(this.adData, bitmap);
            this.activity.adapter.setSmallBanner(this.activity.listAdItem);
        }
    }
}
