package com.briratia.impl.util;

import android.view.Gravity;
import android.view.ViewGroup;

/**
 * The click overlay's layout: width, height (MATCH_PARENT) and gravity (CENTER).
 */
public class ViewConstants {
    public static final int[] values = {ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER};
}
