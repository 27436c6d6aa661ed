/*
 * Callback contract reporting a loaded ad's outcome, its data, and closure.
 */
package com.ralnevo.privateme.ad;

import android.view.View;

public interface AdCallback {
    void onAdResult(final boolean success, final AdData2 adData, View rootView);
    void onAdClosed();
}
