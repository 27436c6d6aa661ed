// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

import android.content.Context;
import android.view.View;
import com.briratia.impl.AdLoader2;
import java.util.ArrayList;
import java.util.List;

public class EtapNative {
    public EtapNative(Context context, String s, AdLoader2 adLoader2) {
    }

    public void registerView(View view, Ad ad) {
    }

    public void clean() {
    }

    public List<Ad> getAds() {
        return new ArrayList<>();
    }
}
