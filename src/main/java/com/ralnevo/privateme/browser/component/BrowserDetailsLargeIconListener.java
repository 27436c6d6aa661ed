package com.ralnevo.privateme.browser.component;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.imageloader.core.ImageLoadCallback;

final class BrowserDetailsLargeIconListener extends ImageLoadCallback {

    final BrowserDetailsActivity activity;

    BrowserDetailsLargeIconListener(BrowserDetailsActivity ctx) {
        super();
        activity = ctx;
    }

    @Override
    public final void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        LogUtils.debug("BrowserDetailsActivity", "loadLargeBitmaps icon: %s", loadedImage);
        // This pairs with the banner listener: showLargeAd runs only after both logo and banner
        // have loaded. Null bitmaps are ignored.
        if (loadedImage != null) {
            activity.adItem.setLogo(loadedImage);
            if (activity.adItem.getBanner() != null) {
                BrowserDetailsActivity.showLargeAd(activity);
            }
        }
    }
}
