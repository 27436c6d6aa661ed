package com.ralnevo.privateme.business.privateimage;

import android.view.View;

/** Hears a tap on an item of an image or album list. */
public interface PhotoItemListener {
    void onItemClick(View clickedView, Object item, int position);
}
