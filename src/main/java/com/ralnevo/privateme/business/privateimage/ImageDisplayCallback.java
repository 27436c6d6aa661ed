// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageDisplayCallback extends SimpleImageLoadingListener {
    private static final ImageDisplayCallback SKELETON_INSTANCE = new ImageDisplayCallback();
    public static ImageDisplayCallback getInstance() { return SKELETON_INSTANCE; }
}
