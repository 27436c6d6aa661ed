/*
 * One shared loading listener that does nothing on start, completion or cancel, and logs the URI
 * and failure type when an image fails to load.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.ralnevo.privateme.helper.utils.LogUtils;

/** The image lists' loading listener: logs the images that fail to load. */
public class ImageDisplayCallback extends SimpleImageLoadingListener {
    /**
     * It holds no state, so one instance serves every list.
     */
    private static final ImageDisplayCallback INSTANCE = new ImageDisplayCallback();

    public static ImageDisplayCallback getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        LogUtils.debug("ImageDisplayCallback", "%s failed: %s", imageUri, failReason.getType());
    }
}
