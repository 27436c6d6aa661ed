/*
 * Lists bookmarks in a RecyclerView whose adapter reads the activity's items list directly.
 * loadCollections hands loading to CollectionLoadTask on a background thread. Each bind attaches
 * fresh click listeners for the row and its star. The clear button goes through a confirmation
 * dialog to CollectionClearDialogListener.
 */
package com.ralnevo.privateme.browser.component;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.ConfirmDialogs;
import com.ralnevo.privateme.business.home.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/** The bookmarks: tap opens one, the star removes or re-adds it, "clear" deletes them all. */
public class CollectionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter reads this list on every count and bind. Any change must happen on the main
     * thread and be followed by an adapter notify, or RecyclerView sees a size that no longer
     * matches.
     */
    public List<BookmarkInfo> items = new ArrayList<>();

    public View emptyView;

    public CollectionActivity.CollectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        emptyView = findViewById(R.id.collection_empty);
        findViewById(R.id.collection_close).setOnClickListener(new CollectionCloseClickListener(this));
        findViewById(R.id.collection_clear).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.collection_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before loading starts, so the loaded rows have an adapter to notify.
        adapter = new CollectionAdapter(this);
        list.setAdapter(adapter);
        loadCollections();
    }

    /**
     * Can be called again to refresh; each call starts a new background task.
     */
    public void loadCollections() {
        TaskRunner.runInBackground(new CollectionLoadTask(this));
    }

    // "clear" asks first.
    @Override
    public void onClick(View v) {
        // Only the confirm button carries an action; the clearing itself lives in
        // CollectionClearDialogListener.
        ConfirmDialogs.create(this, getString(R.string.br_clear), getString(R.string.br_clear_collections_msg),
                getString(android.R.string.ok), getString(android.R.string.cancel),
                new CollectionClearDialogListener(this), null).show();
    }

    public static class CollectionAdapter extends RecyclerView.Adapter<CollectionViewHolder> {
        public CollectionActivity activity;

        CollectionAdapter(CollectionActivity collectionActivity) {
            activity = collectionActivity;
        }

        @Override
        public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CollectionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.br_collection_item, parent, false));
        }

        @Override
        public void onBindViewHolder(CollectionViewHolder holder, int position) {
            BookmarkInfo item = activity.items.get(position);
            holder.title.setText(item.title);
            holder.url.setText(item.url);
            // The star shows isFavorite, so a bookmark removed here stays in the list with a
            // hollow star and can be re-added.
            holder.favoriteIcon.setImageResource(item.isFavorite ? R.mipmap.br_ic_add_fav_succ : R.mipmap.br_ic_add_fav);
            // New listeners are made on every bind, holding this item and holder, so a recycled
            // holder never acts on the row it showed before.
            holder.favoriteIcon.setOnClickListener(new CollectionFavoriteClickListener(this, item, holder));
            holder.itemView.setOnClickListener(new CollectionItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            // The count comes from the activity's list, not from a copy kept in the adapter.
            return activity.items.size();
        }
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView favoriteIcon;
        final TextView title;
        final TextView url;

        public CollectionViewHolder(View view) {
            super(view);
            favoriteIcon = (ImageView) view.findViewById(R.id.collection_item_fav);
            title = (TextView) view.findViewById(R.id.collection_item_title);
            url = (TextView) view.findViewById(R.id.collection_item_url);
        }
    }
}
