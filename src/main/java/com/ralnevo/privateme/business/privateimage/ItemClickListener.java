// SKELETON: compile-only; replace with real code (issue 10)
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public ItemClickListener(ImageSelectView.PhotoAdapter photoAdapter, ImageSelectView imageSelectView, PmImageFile pmImageFile, ImageSelectView.PhotoViewHolder photoViewHolder, int i, String s) {
    }

    @Override
    public void onClick(View view) {
    }
}
