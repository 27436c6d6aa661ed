// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.fetch;

import android.content.Context;
import com.briratia.impl.model.OfferResponse;

public class OfferFetcher {
    public String identifier;

    public OfferFetcher(Context context, OfferFetcher.Callback callback) {
    }

    public void start() {
    }

    public static OfferResponse getCached(Context context) {
        return null;
    }

    public static void clearCache() {
    }

    public static void fetchForPackage(Context context, String s, int i) {
    }

    public interface Callback {
        void onOffersLoaded(OfferResponse offerResponse, boolean b);
    }
}
