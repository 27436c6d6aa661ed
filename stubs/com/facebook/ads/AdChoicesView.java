// SKELETON: compile-only; replace with real code (issue 5)
// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean b) {
        super(context);
    }
}
