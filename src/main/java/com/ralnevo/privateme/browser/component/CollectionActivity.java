// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.business.home.BaseActivity;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    public List<BookmarkInfo> items;

    public View emptyView;

    public CollectionActivity.CollectionAdapter adapter;

    public void loadCollections() {
    }

    public static class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public CollectionActivity activity;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteIcon;

        public CollectionViewHolder(View view) {
            super(view);
        }
    }
}
