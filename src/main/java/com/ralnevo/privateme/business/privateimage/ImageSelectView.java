/*
 * Shows image files as a three-column grid of square thumbnails and tracks which ones the user has
 * selected, building on SelectionView's data list, selection list and selection mode.
 * onFinishInflate installs the grid layout, spacing decoration and PhotoAdapter. setDataList feeds
 * the same list to the base class and to the adapter's own copy. Selection changes redraw attached
 * children directly in notifyItemsDirty and ask the adapter to rebind everything else. Thumbnails
 * load through Universal Image Loader from each item path wrapped in mSchema. A static map caches
 * image lists by key.
 */
package com.ralnevo.privateme.business.privateimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.util.DensityUtils;
import com.ralnevo.privateme.business.view.SelectionView;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageSelectView extends SelectionView<PmImageFile> {
    public static final String ID_ALL_PICS = "-100";
    private static final int COLUMNS = 3;
    private static final String TAG = ImageSelectView.class.getSimpleName();
    /**
     * Static, so every instance and getPhotoItems share one map. Each constructor call replaces it
     * with a new empty map, and clearCache sets it to null, after which getCacheList returns null.
     */
    private static Map<String, List<PmImageFile>> mPhotoCache;
    private PhotoAdapter mAdapter;
    /**
     * Scheme that wraps each item path before it reaches the image loader; FILE unless
     * setDecodeSchema is called, and a change only affects later binds.
     */
    private ImageDownloader.Scheme mSchema = ImageDownloader.Scheme.FILE;

    public ImageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPhotoCache = new HashMap<String, List<PmImageFile>>();
    }

    /**
     * The adapter is created here rather than in the constructor, so setDataList, getDataCount and
     * setOnRecyclerItemListener can only be used once inflation has finished. setHasFixedSize
     * tells RecyclerView that adapter changes do not alter this view's own size.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Context context = PrivateApp.getInstance();
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS,
                LinearLayoutManager.VERTICAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        addItemDecoration(new ItemSpacingDecoration());
        mAdapter = new PhotoAdapter(this);
        setAdapter(mAdapter);
    }

    /**
     * Both lists must receive the same data: selection and notifyItemsDirty index the base list,
     * while binding indexes the adapter copy, and a mismatch breaks the position mapping between
     * them.
     */
    @Override
    public void setDataList(List<PmImageFile> list) {
        super.setDataList(list);
        mAdapter.setItems(list);
    }

    /**
     * Counts the adapter copy, not the base class list.
     */
    public int getDataCount() {
        return mAdapter.getCount();
    }

    public List<PmImageFile> getCacheList(String key) {
        return mPhotoCache == null ? null : mPhotoCache.get(key);
    }

    public void cacheList(String key, List<PmImageFile> list) {
        mPhotoCache.put(key, list);
    }

    public void clearCache() {

        if (mPhotoCache != null) {
            mPhotoCache.clear();
            mPhotoCache = null;
        }
    }

    @Override
    public void selectAll() {
        // Clearing first means an item already selected is not added twice. With 12 items the
        // listener then receives 12 and 12.
        mSelectList.clear();
        for (PmImageFile item : mDataList) {
            mSelectList.add(item);
        }
        if (mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
        notifyItemsDirty();
    }

    @Override
    public void deselectAll() {
        // The listener receives 0 and the data size, e.g. 0 and 12.
        mSelectList.clear();
        if (mListener != null) {
            mListener.onSelectionChange(mSelectList.size(), mDataList.size());
        }
        notifyItemsDirty();
    }

    @Override
    public void enterSelectionMode() {
        // The base class switches the mode first, so the redraw reads the new mode.
        super.enterSelectionMode();
        notifyItemsDirty();
    }

    @Override
    public void leaveSelectionMode() {
        super.leaveSelectionMode();
        notifyItemsDirty();
    }

    /**
     * Applies the current mode and selection to every attached child in place, without a rebind,
     * so visible thumbnails do not reload. It then notifies the adapter for each data position it
     * did not reach, so holders off screen or in the recycler pool show the new state when they
     * are bound again.
     */
    protected void notifyItemsDirty() {
        int childCount = getChildCount();
        List<Integer> updatedItems = new ArrayList<Integer>();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            if (i < childCount) {
                // Children without an adapter position get a negative value and are skipped.
                int position = getChildPosition(child);
                if (position < 0) {
                    continue;
                }
                updatedItems.add(position);
                if (position < mDataList.size()) {
                    // A fresh holder wraps the existing child only to find its subviews again; the
                    // adapter's holder for that child is left alone.
                    PhotoViewHolder holder = new PhotoViewHolder(child);
                    boolean isSel = isSelected(mDataList.get(position));
                    if (inSelectionMode()) {
                        holder.selectBox.setVisibility(VISIBLE);
                        holder.selectState.setSelected(isSel);
                    } else {
                        holder.selectBox.setVisibility(INVISIBLE);
                        // Outside selection mode the state marker is cleared. In selection mode it
                        // follows the item's selection, as on bind.
                        holder.selectState.setSelected(false);
                    }
                    // Unlike selectState, these two follow the item's selection in both modes.
                    holder.selectBox.setSelected(isSel);
                    holder.itemView.setSelected(isSel);
                    if (isSel) {
                        holder.selectIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectIcon.setVisibility(View.GONE);
                    }
                }
            } else {
                break;
            }
        }
        // Items that are not on screen are refreshed through the adapter
        for (int i = 0; i < mDataList.size(); i++) {
            if (!updatedItems.contains(i)) {
                getAdapter().notifyItemChanged(i);
            }
        }
    }

    public void setDecodeSchema(ImageDownloader.Scheme schema) {
        mSchema = schema;
    }

    /**
     * Returns the list cached under ID_ALL_PICS from the shared static map.
     */
    public static List<PmImageFile> getPhotoItems() {
        return mPhotoCache.get(ID_ALL_PICS);
    }

    public void setOnRecyclerItemListener(PhotoItemListener itemListener) {
        mAdapter.itemListener = itemListener;
    }

    /**
     * Holds the subviews of one grid cell. notifyItemsDirty also builds one around an already
     * attached child to reach the same views.
     */
    protected static final class PhotoViewHolder extends ViewHolder {
        public ImageView image;
        public ImageView selectBox;
        public ImageView selectState;
        public ImageView selectIcon;
        public SquareRelativeLayout rootView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.his_image_iv);
            selectBox = (ImageView) itemView.findViewById(R.id.his_select_iv);
            selectState = (ImageView) itemView.findViewById(R.id.sel_item_states);
            selectIcon = (ImageView) itemView.findViewById(R.id.his_select_icon);
            rootView = (SquareRelativeLayout) itemView.findViewById(R.id.v_rootview);
        }

    }

    private static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * 2dp converted to pixels once, when the decoration is created.
         */
        private int spacing = DensityUtils.dpToPx(PrivateApp.getInstance(), 2);

        public ItemSpacingDecoration() {
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            // Each item is inset by the same amount on every side, so two neighbouring cells end
            // up twice the spacing apart.
            outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
        }
    }

    /**
     * Inner class, so it reads the enclosing view's mSchema when binding. It keeps its own copy of
     * the items, filled only through setItems.
     */
    final class PhotoAdapter extends Adapter {
        public PhotoItemListener itemListener;
        private List<PmImageFile> items = new ArrayList<PmImageFile>();
        private Context context = PrivateApp.getInstance();
        /**
         * Weak reference to the view that owns this adapter; bind uses it for the selection mode
         * and selection state.
         */
        private WeakReference<ImageSelectView> viewRef;
        private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
        private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions;
        private com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadingListener;

        public PhotoAdapter(ImageSelectView view) {
            viewRef = new WeakReference<ImageSelectView>(view);
            // Loading, empty-URI and failure states all show the same placeholder. RGB_565 uses 2
            // bytes per pixel instead of 4 for ARGB_8888, and results are cached in memory and on
            // disk.
            displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.img_vid_loading)
                    .showImageForEmptyUri(R.mipmap.img_vid_loading)
                    .showImageOnFail(R.mipmap.img_vid_loading)
                    .resetViewBeforeLoading(false)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                    .build();
            loadingListener = ImageDisplayCallback.getInstance();
            imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        }

        @Override
        public final void onBindViewHolder(ViewHolder holder, int position) {
            final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            // If the view has already been collected, bind returns and leaves the holder as it
            // was.
            final ImageSelectView view = viewRef.get();
            if (view == null) {
                return;
            }
            // Only the first row gets a top margin
            if (position < COLUMNS) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = DensityUtils.dpToPx(mContext, 2);
                viewHolder.rootView.setLayoutParams(params);
            } else {
                // The margin is reset explicitly because holders are recycled. Without this, a
                // holder bound at position 1 and reused at position 7 would keep the 2dp top
                // margin.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = 0;
                viewHolder.rootView.setLayoutParams(params);
            }
            final PmImageFile item = items.get(position);
            // Same rules as notifyItemsDirty, so the selection state looks the same whether it is
            // drawn on bind or redrawn in place.
            if (view.inSelectionMode()) {
                viewHolder.selectBox.setVisibility(VISIBLE);
                if (view.isSelected(item)) {
                    viewHolder.selectBox.setSelected(true);
                    viewHolder.selectState.setSelected(true);
                    viewHolder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectBox.setSelected(false);
                    viewHolder.selectState.setSelected(false);
                    viewHolder.selectIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.selectBox.setVisibility(INVISIBLE);
                viewHolder.selectState.setSelected(false);
                viewHolder.selectIcon.setVisibility(View.GONE);
            }
            String path = item.path;
            // The raw path is wrapped in the current scheme before display, while the click
            // listener and the tag receive the unwrapped path.
            String schemaPath = mSchema.wrap(path);
            imageLoader.displayImage(schemaPath, viewHolder.image, displayOptions, loadingListener);
            // New listeners are made on every bind, so each one carries the item, holder and
            // position of the current binding.
            viewHolder.image.setOnClickListener(new ItemClickListener(this, view, item, viewHolder,
                    position, path));

            viewHolder.image.setOnLongClickListener(new ItemLongClickListener(this, view, item,
                    viewHolder));
            viewHolder.itemView.setTag(path);
        }

        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context)
                    .inflate(R.layout.home_select_image_item, null);
            PhotoViewHolder holder = new PhotoViewHolder(itemView);
            return holder;
        }

        /**
         * Copies the references into the adapter's own list, so later changes to the caller's list
         * have no effect until setItems is called again.
         */
        public final void setItems(List<PmImageFile> list) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * items is initialized at construction and only cleared and refilled afterwards, so this
         * matches getItemCount.
         */
        public final int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }
    }
}
