/*
 * A RecyclerView that sets up its own two-column grid and adapter; setDataList copies the albums
 * into the list that the adapter reads and refreshes it, and a tap on a cell goes to the listener
 * set with setOnRecyclerItemListener.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;

import java.util.ArrayList;
import java.util.List;

/** A two-column grid of the device's image albums: cover, name and number of images. */
public class FloderRecyclerView extends RecyclerView {
    /**
     * The grid keeps its own copy, so later changes to the list passed to setDataList reach it
     * only when setDataList is called again.
     */
    private final List<AlbumInfo> albums = new ArrayList<AlbumInfo>();
    private PhotoItemListener itemListener;

    public FloderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 2));
        setAdapter(new AlbumAdapter());
    }

    public void setDataList(List<AlbumInfo> list) {
        albums.clear();
        albums.addAll(list);
        // A full refresh, since the whole list may have changed.
        getAdapter().notifyDataSetChanged();
    }

    public void setOnRecyclerItemListener(PhotoItemListener photoItemListener) {
        itemListener = photoItemListener;
    }

    private final class AlbumAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; passing false to inflate
            // lets the RecyclerView attach the item itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.floder_grid_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final AlbumInfo album = albums.get(position);
            ((TextView) holder.itemView.findViewById(R.id.floder_name)).setText(
                    getResources().getString(R.string.album_name_count, album.albumName, album.count));
            // The image loader loads the cover from the wrapped file URI asynchronously, and a
            // recycled cell is given its new album's cover.
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(album.coverPath),
                    (ImageView) holder.itemView.findViewById(R.id.floder_cover));
            // A new listener is set on each bind and replaces the one from the cell's previous
            // album.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are ignored.
                    if (itemListener != null) {
                        // The position is read when the tap happens, because the one given to
                        // onBindViewHolder can be out of date after changes; it may be
                        // NO_POSITION.
                        itemListener.onItemClick(v, album, holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
