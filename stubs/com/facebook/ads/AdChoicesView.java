// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** The "AdChoices" mark of a native ad: an empty row here. */
public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
