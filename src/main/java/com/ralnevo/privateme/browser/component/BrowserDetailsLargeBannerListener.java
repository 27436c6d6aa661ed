/*
 * Stores the loaded banner bitmap in activity.adItem and shows the large ad once the logo is also
 * present. The icon listener does the mirror step, so whichever image arrives second triggers the
 * display.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BrowserDetailsLargeBannerListener extends SimpleImageLoadingListener {

    final BrowserDetailsActivity activity;

    BrowserDetailsLargeBannerListener(BrowserDetailsActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debug("BrowserDetailsActivity", "loadLargeBitmaps banner: %s", loadedImage);
        // A null bitmap is ignored, and the ad stays unshown.
        if (loadedImage != null) {
            activity.adItem.setBanner(loadedImage);
            if (activity.adItem.getLogo() != null) {
                BrowserDetailsActivity.showLargeAd(activity);
            }
        }
    }
}
