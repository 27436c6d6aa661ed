// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.imageloader.core;

public interface ImageDownloader {
    public enum Scheme {
        FILE, CRYPTO;

        public String wrap(String s) {
            return null;
        }
    }
}
