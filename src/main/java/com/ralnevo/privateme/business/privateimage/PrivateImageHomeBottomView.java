/*
 * Bottom bar for selection mode. Its children come from XML, so the setters must be called after
 * inflation; before that findViewById returns null and the call throws.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnevo.privateme.R;

/** The hidden images' bar in selection mode: restore (R.id.restore_lt) and delete (R.id.del_lt). */
public class PrivateImageHomeBottomView extends LinearLayout {
    public PrivateImageHomeBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRestoreListener(View.OnClickListener listener) {
        findViewById(R.id.restore_lt).setOnClickListener(listener);
    }

    public void setDeleteListener(View.OnClickListener listener) {
        findViewById(R.id.del_lt).setOnClickListener(listener);
    }
}
