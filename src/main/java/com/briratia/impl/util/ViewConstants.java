package com.briratia.impl.util;

/**
 * The click overlay's layout: width, height (MATCH_PARENT) and gravity (CENTER).
 */
public class ViewConstants {
    public static final int[] values = {-1, -1, 17};
}
