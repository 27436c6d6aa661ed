package com.ralnevo.privateme.business.privateimage;

/**
 * An image file: for an album image its path on the device; for a hidden image its path in the
 * private store and the path it came from.
 */
public class PmImageFile {
    public String path;
    public String originPath;

    public PmImageFile(String path, String originPath) {
        this.path = path;
        this.originPath = originPath;
    }
}
