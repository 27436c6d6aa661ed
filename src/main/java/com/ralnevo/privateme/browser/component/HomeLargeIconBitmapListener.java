/*
 * Stores a loaded icon bitmap as adItem's logo and sets the big banner when the banner bitmap is
 * already present. For example, with the banner first and the icon second, the banner listener
 * sees no logo and waits, and this listener then publishes the item.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class HomeLargeIconBitmapListener extends SimpleImageLoadingListener {

    final BrowserHomeActivity activity;

    HomeLargeIconBitmapListener(BrowserHomeActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debug("BrowserHomeActivity", "loadLargeBitmaps icon: %s", loadedImage);
        if (loadedImage != null) {
            activity.adItem.setLogo(loadedImage);
            if (activity.adItem.getBanner() != null) {
                activity.adapter.setBigBanner(activity.adItem);
            }
        }
    }
}
