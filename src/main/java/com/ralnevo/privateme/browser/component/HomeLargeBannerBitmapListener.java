/*
 * Stores a loaded banner bitmap in activity.adItem and sets the big banner on the adapter only
 * once the logo has loaded too. The icon listener mirrors this, so whichever bitmap completes
 * second publishes the item. A null bitmap leaves the item unpublished.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class HomeLargeBannerBitmapListener extends SimpleImageLoadingListener {

    final BrowserHomeActivity activity;

    HomeLargeBannerBitmapListener(BrowserHomeActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debug("BrowserHomeActivity", "loadLargeBitmaps banner: %s", loadedImage);
        if (loadedImage != null) {
            activity.adItem.setBanner(loadedImage);
            if (activity.adItem.getLogo() != null) {
                activity.adapter.setBigBanner(activity.adItem);
            }
        }
    }
}
