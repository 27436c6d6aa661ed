/*
 * Static helper that turns a string into a hex digest.
 */
package com.ralnevo.privateme.security;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Hasher {
    /** MD5 of the UTF-8 bytes, as lower-case hex. */
    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // The 0xff mask maps the signed byte to 0..255 so -1 prints as ff, and %02x pads 10 to
            // 0a, giving 32 characters for the 16-byte digest.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
