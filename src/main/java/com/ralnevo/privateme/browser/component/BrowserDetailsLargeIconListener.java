/*
 * Stores the loaded icon as the logo of activity.adItem and shows the large ad once the banner is
 * also present. For example, if the icon lands first, the banner is still null and nothing shows;
 * the banner listener then finds the logo set and shows the ad.
 */
package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BrowserDetailsLargeIconListener extends SimpleImageLoadingListener {

    final BrowserDetailsActivity activity;

    BrowserDetailsLargeIconListener(BrowserDetailsActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debug("BrowserDetailsActivity", "loadLargeBitmaps icon: %s", loadedImage);
        if (loadedImage != null) {
            activity.adItem.setLogo(loadedImage);
            if (activity.adItem.getBanner() != null) {
                BrowserDetailsActivity.showLargeAd(activity);
            }
        }
    }
}
