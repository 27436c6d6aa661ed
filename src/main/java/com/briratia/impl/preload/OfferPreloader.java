// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.preload;

import android.content.Context;
import com.briratia.impl.model.OfferResponse;

public class OfferPreloader {
    public static void process(Context context, OfferResponse offerResponse) {
    }

    public static void preload(Context context, OfferResponse offerResponse, boolean b, Object o) {
    }
}
