package com.ralnevo.privateme.business.privateimage;

import android.view.View;

/** A long press on an image: tells the selection listener (the tab enters selection mode). */
public class ItemLongClickListener implements View.OnLongClickListener {
    private final ImageSelectView view;

    public ItemLongClickListener(ImageSelectView.PhotoAdapter adapter, ImageSelectView view, PmImageFile item,
            ImageSelectView.PhotoViewHolder holder) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View clickedView) {
        view.notifyLongClick();
        return true;
    }
}
