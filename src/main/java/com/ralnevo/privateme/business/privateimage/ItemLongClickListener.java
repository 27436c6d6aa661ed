// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public ItemLongClickListener(ImageSelectView.PhotoAdapter photoAdapter, ImageSelectView imageSelectView, PmImageFile pmImageFile, ImageSelectView.PhotoViewHolder photoViewHolder) {
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
