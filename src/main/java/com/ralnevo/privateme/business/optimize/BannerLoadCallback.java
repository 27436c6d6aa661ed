/*
 * Image-loading listener that caches a data ad in OptAdLoader only once its cover image has been
 * fetched, so data ads reach the cache only after their banner has loaded.
 */
package com.ralnevo.privateme.business.optimize;

import android.graphics.Bitmap;
import android.view.View;

import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

final class BannerLoadCallback extends SimpleImageLoadingListener {
    final OptAdLoader loader;
    final AdData2 adData;
    BannerLoadCallback(OptAdLoader optAdLoader, AdData2 adData) {
        super();
        this.loader = optAdLoader;
        this.adData = adData;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        LogUtils.log("OptAdLoader", "load banner succ: %s", bitmap);
        // A null bitmap leaves the cache untouched. Failures and cancellations fall through to
        // SimpleImageLoadingListener's empty handlers.
        if (bitmap != null) {
            loader.cachedAd = new OptAdLoader.CachedAd(this.adData);
        }
    }
}
