/*
 * Toggles a row's favorite state in three steps: the icon first, then the in-memory flag, then
 * FavoriteUpdateTask persists the change.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.business.TaskRunner;

final class CollectionFavoriteClickListener implements View.OnClickListener {

    final CollectionActivity.CollectionAdapter adapter;

    final BookmarkInfo item;

    final CollectionActivity.CollectionViewHolder holder;

    CollectionFavoriteClickListener(CollectionActivity.CollectionAdapter adapter, BookmarkInfo item, CollectionActivity.CollectionViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The icon shows the state after the toggle, so an item that is currently a favorite gets
        // the plain add icon.
        if (item.isFavorite) {
            holder.favoriteIcon.setImageResource(R.mipmap.br_ic_add_fav);
        } else {
            holder.favoriteIcon.setImageResource(R.mipmap.br_ic_add_fav_succ);
        }
        // The flag must flip before the task is queued, because FavoriteUpdateTask reads
        // isFavorite to choose between add and remove.
        item.isFavorite = (!item.isFavorite);
        TaskRunner.runInBackground(new FavoriteUpdateTask(this));
    }
}
