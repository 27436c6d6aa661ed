package com.ralnevo.privateme.imageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The image loader's downloader: Universal Image Loader's own schemes, and CRYPTO for the hidden
 * images, read from the app's private store by their path there.
 */
public class ImageDownloader extends BaseImageDownloader {

    public enum Scheme {
        FILE("file"), CRYPTO("crypto");

        private final String prefix;

        Scheme(String scheme) {
            prefix = scheme + "://";
        }

        public String wrap(String path) {
            return prefix + path;
        }

        String crop(String uri) {
            return uri.substring(prefix.length());
        }
    }

    public ImageDownloader(Context context) {
        super(context);
    }

    /**
     * The app's image loader configuration: this downloader, and a disk cache in the app's own
     * cache folder, as it holds copies of the hidden images.
     */
    public static ImageLoaderConfiguration configuration(Context context) {
        return new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new ImageDownloader(context))
                .diskCache(new UnlimitedDiskCache(context.getCacheDir()))
                .build();
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith(Scheme.CRYPTO.prefix)) {
            return new BufferedInputStream(new FileInputStream(Scheme.CRYPTO.crop(imageUri)), BUFFER_SIZE);
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
