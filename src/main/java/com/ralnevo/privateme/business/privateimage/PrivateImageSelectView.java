/*
 * Gives image-file items the generic selection view under a concrete class that layouts can
 * inflate through its two-argument constructor.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.util.AttributeSet;

import com.ralnevo.privateme.business.view.SelectionView;

public class PrivateImageSelectView extends SelectionView<PmImageFile> {
    public PrivateImageSelectView(Context context, AttributeSet attributes) {
        super(context, attributes);
    }
}
