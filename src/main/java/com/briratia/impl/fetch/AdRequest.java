// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.fetch;

import android.content.Context;

public class AdRequest {
    public AdRequest(Context context, String s, String s2, int i, OfferFetcher.Callback callback) {
    }

    public void start() {
    }
}
