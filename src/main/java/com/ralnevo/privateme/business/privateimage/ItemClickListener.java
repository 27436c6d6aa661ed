/*
 * Handles a tap on one grid cell. In selection mode it flips the item's selection through the view
 * and copies the result onto the holder's box, state view and icon. Otherwise it passes the tap,
 * the item and its position to the adapter's item listener when one is set.
 */
package com.ralnevo.privateme.business.privateimage;

import android.view.View;

/** A tap on an image: in selection mode it selects or deselects it, else it opens it. */
public class ItemClickListener implements View.OnClickListener {
    private final ImageSelectView.PhotoAdapter adapter;
    private final ImageSelectView view;
    private final PmImageFile item;
    private final ImageSelectView.PhotoViewHolder holder;
    private final int position;

    public ItemClickListener(ImageSelectView.PhotoAdapter adapter, ImageSelectView view, PmImageFile item,
            ImageSelectView.PhotoViewHolder holder, int position, String path) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View clickedView) {
        if (view.inSelectionMode()) {
            // toggleSelected returns the state after the flip, so the holder's three views follow
            // it.
            boolean selected = view.toggleSelected(item);
            holder.selectBox.setSelected(selected);
            holder.selectState.setSelected(selected);
            holder.selectIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        } else if (adapter.itemListener != null) {
            adapter.itemListener.onItemClick(clickedView, item, position);
        }
    }
}
