/*
 * Drives the browser home screen's RecyclerView as a flat list of rows built from five inputs:
 * websites, bookmarks, history, a big banner ad and a small banner ad. Each setter replaces one
 * input and calls rebuildRows, which regenerates every row in a fixed order and reports a full
 * data change. getItemViewType maps each row's content and flags to a type from 0 to 6, and
 * HomeViewHolder looks up the views for that type. Banner views are inflated once, cached and
 * handed to the activity, and their text is filled when the holder is created rather than on bind.
 */
package com.ralnevo.privateme.browser.home;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdData;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.browser.component.BrowserHomeActivity;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.dialog.AppUtils;
import com.ralnevo.privateme.business.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * The owning screen; it receives the banner views through addBigBanner and addSmallBanner.
     */
    private BrowserHomeActivity activity;

    private List<FavoriteInfo> websites = new ArrayList<>();
    private List<HistoryInfo> histories = new ArrayList<>();
    private List<BookmarkInfo> collections = new ArrayList<>();
    private BigBannerData bigBanner;
    private SmallBannerData smallBanner;

    /**
     * Rows as last built by rebuildRows, possibly with a banner row taken out by removeBigBanner
     * or removeSmallBanner. getItemCount and every position lookup read this list.
     */
    private List<AdapterItem> rows = new ArrayList<>();
    /**
     * Each banner view is inflated at most once per adapter, and every holder of that type wraps
     * the same instance.
     */
    private View bigBannerView;
    private View smallBannerView;

    public HomeAdapter(BrowserHomeActivity activity) {
        this.activity = activity;
    }

    public static final class SmallBannerData {

        public AdData2 source;
        public Bitmap logo;

        public SmallBannerData(AdData2 source, Bitmap logo) {
            this.source = source;
            this.logo = logo;
        }
    }

    /**
     * Ad data for the big banner. The constructor takes the banner and icon bitmaps from content
     * when content is present, and setBanner and setLogo can replace them later.
     */
    public static final class BigBannerData {

        private Bitmap banner;
        private Bitmap logo;

        public AdData content;
        private AdData2 source;

        public BigBannerData(AdData2 source, AdData content) {
            this.source = source;
            this.content = content;
            if(content != null){
                this.banner = content.getBanner();
                this.logo = content.getIcon();
            }
        }

        /**
         * Every getter prefers the native ad source over content and returns "" when both are
         * null.
         */
        public final String getTitle() {
            if (this.source != null) {
                return this.source.getTitle();
            } else if (this.content != null) {
                return this.content.getTitle();
            }
            return "";
        }

        public final String getSummary() {
            if (this.source != null) {
                return this.source.getSubtitle();
            } else if (this.content != null) {
                return this.content.getSummary();
            }
            return "";
        }

        /**
         * When only content is present, the action text is the app's have_a_look string rather
         * than text from the ad.
         */
        public final String getAction() {
            if (this.source != null) {
                return this.source.getCallToAction();
            } else if (this.content != null) {
                return PrivateApp.getContext()
                        .getString(R.string.have_a_look);
            }
            return "";
        }

        public final void setBanner(Bitmap banner) {
            this.banner = banner;
        }

        public final void setLogo(Bitmap logo) {
            this.logo = logo;
        }

        public final Bitmap getBanner() {
            return banner;
        }

        public final Bitmap getLogo() {
            return logo;
        }

        /**
         * Returns the raw ad from the native source, or null when the banner was built from
         * content alone. Callers test the result with instanceof NativeAd.
         */
        public final Object getNativeAd() {
            if (this.source != null) {
                return this.source.getRawAd();
            }
            return null;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(PrivateApp.getContext());

        View view = null;

        // View types are: 0 top header, 1 website grid, 2 bookmarks, 3 history header, 4 history
        // item (the fallback), 5 big banner and 6 small banner.
        if (viewType == 0) {//header
            view = inflater.inflate(R.layout.br_home_header, parent, false);
            View header = view.findViewById(R.id.br_header_empty);

            AppUtils.setImageResource(header, R.mipmap.br_header_banner);

        } else if (viewType == 1) { //website
            view = inflater.inflate(R.layout.br_browser_website_grig, parent, false);

        } else if (viewType == 2) {//collection
            view = inflater.inflate(R.layout.br_home_item_collection, parent, false);

        } else if (viewType == 3) { //history header
            view = inflater.inflate(R.layout.br_home_history_header, parent, false);

        } else if (viewType == VIEW_TYPE_BIG_BANNER) { //big banner
            // On first inflation the view goes to the activity together with whether the ad is a
            // NativeAd. Later type-5 holders reuse this view and skip that call.
            if (this.bigBannerView == null) {
                this.bigBannerView = inflater.inflate(R.layout.br_home_big_banner, parent, false);
                boolean isNative = false;
                if (this.bigBanner != null) {
                    isNative = this.bigBanner.getNativeAd() instanceof NativeAd;
                }
                activity.addBigBanner(bigBannerView,isNative);
            }
            view = bigBannerView;

        } else if (viewType == VIEW_TYPE_SMALL_BANNER) {//small banner
            if (smallBannerView == null) {
                smallBannerView = inflater.inflate(R.layout.br_home_small_banner, parent, false);
                boolean isNative = false;
                if (smallBanner != null && smallBanner.source != null) {
                    isNative = smallBanner.source.getRawAd() instanceof NativeAd;
                }
                View target = smallBannerView;
                // For a NativeAd only the action button is passed to the activity; otherwise the
                // whole banner view is passed.
                if (isNative) {
                    target = smallBannerView.findViewById(R.id.hsb_action_btn);
                }
                activity.addSmallBanner(target);
            }
            view = smallBannerView;

        } else { //history item
            view = inflater.inflate(R.layout.br_home_history_item, parent, false);
        }

        HomeViewHolder viewHolder = new HomeViewHolder(view, viewType);

        // Banner holders are filled once here and never in onBindViewHolder. This expects
        // bigBanner to be non-null, or for type 6 smallBanner with a non-null source. rebuildRows
        // adds those rows only when the field is set, and the small one only with a source.
        if (viewType == VIEW_TYPE_BIG_BANNER) {
            BigBannerData bannerData = this.bigBanner;

            viewHolder.bannerTitle.setText(bannerData.getTitle());
            viewHolder.bannerSummary.setText(bannerData.getSummary());

            viewHolder.bannerLogo.setImageBitmap(bannerData.getLogo());
            viewHolder.bannerImage.setImageBitmap(bannerData.getBanner());
            viewHolder.bannerAction.setText(bannerData.getAction());

            // A NativeAd gets an AdChoicesView added into bannerLayout; other ads get none.
            Object ad = bannerData.getNativeAd();
            if (ad instanceof NativeAd) {
                AdChoicesView adChoicesView = new AdChoicesView(PrivateApp.getContext(), (NativeAd) ad, true);
                viewHolder.bannerLayout.addView(adChoicesView);
            }

        } else if (viewType == VIEW_TYPE_SMALL_BANNER) {
            SmallBannerData smallBannerData = this.smallBanner;

            viewHolder.smallBannerTitle.setText(smallBannerData.source.getTitle());
            viewHolder.smallBannerSummary.setText(smallBannerData.source.getSubtitle());
            viewHolder.smallBannerAction.setText(smallBannerData.source.getCallToAction());
            viewHolder.smallBannerLogo.setImageBitmap(smallBannerData.logo);

            Object ad = smallBannerData.source.getRawAd();

            // For type 6, bannerLayout is the small banner's head layout, as set up by
            // HomeViewHolder.
            if (ad instanceof NativeAd) {
                AdChoicesView adChoicesView = new AdChoicesView(PrivateApp.getContext(), (NativeAd) ad, true);
                viewHolder.bannerLayout.addView(adChoicesView);
            }
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeViewHolder viewHolder = (HomeViewHolder) holder;
        // Types 0, 5 and 6 bind nothing here. Type 2 needs a non-empty collections list, which
        // holds because rebuildRows adds that row only when the list is non-empty.
        int type = getItemViewType(position);
        if (type == 1) {
            if (viewHolder.websiteGrid != null) {
                viewHolder.websiteGrid.setWebsiteList(websites);
            }
        } else if (type == 2) {
            viewHolder.bindCollections(collections);
        } else if (type == 4) {
            // 历史浏览记录
            AdapterItem item = rows.get(position);
            // History rows carry a HistoryInfo in content, and the flag check guards the cast.
            if (item != null && item.isHistoryItem) {
                viewHolder.bindHistory((HistoryInfo) item.content);
            }
        } else if (type == 3) {
            // history header: extra top padding when there are no collections above it
            if (collections.isEmpty()) {
                // With no bookmark row above it, the header gets 21dp of top padding converted to
                // pixels. Otherwise the top padding is set back to 0, which matters because a
                // recycled holder may still carry the 21dp.
                holder.itemView.setPadding(viewHolder.itemView.getPaddingLeft(), DensityUtils.dpToPx(PrivateApp.getContext(), 21.0F), viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
            } else {
                viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingLeft(), 0, viewHolder.itemView.getPaddingRight(), viewHolder.itemView.getPaddingBottom());
            }
            // A new listener is set on every bind, replacing any earlier one.
            holder.itemView.setOnClickListener(new HistoryHeaderClickListener(this));
        }

    }

    /**
     * The adapter copies the elements into its own list, so later changes to the caller's list are
     * not seen until a setter runs again. A null argument throws NullPointerException from addAll.
     */
    public final void setWebsites(List<FavoriteInfo> favorites) {
        websites.clear();
        websites.addAll(favorites);
        rebuildRows();
    }

    public final void setHistories(List<HistoryInfo> histories) {
        this.histories.clear();
        this.histories.addAll(histories);
        rebuildRows();
    }

    public final void setCollections(List<BookmarkInfo> collections) {
        this.collections.clear();
        this.collections.addAll(collections);
        rebuildRows();
    }

    /**
     * 设置大图广告
     */
    public final void setBigBanner(BigBannerData bannerData) {
        // Passing null drops the big banner row on the rebuild.
        this.bigBanner = bannerData;
        rebuildRows();
    }

    public final void setSmallBanner(SmallBannerData bannerData) {
        this.smallBanner = bannerData;
        rebuildRows();
    }

    /**
     * 移除大图广告模块
     */
    public final void removeBigBanner() {
        // Scans every row, keeps the last big banner row found and removes only that row. The
        // bigBanner field stays set, so any later setter call rebuilds the rows with the banner
        // back in.
        int i = 0;
        AdapterItem adapterItem = null;

        while (i < this.rows.size()) {
            AdapterItem item = this.rows.get(i);
            if (item.isBigBanner) {
                adapterItem = item;
            }
            i++;
        }
        if (adapterItem != null) {
            this.rows.remove(adapterItem);
            notifyDataSetChanged();
        }
    }

    /**
     * 移除带icon的小型广告模块
     */
    public final void removeSmallBanner() {

        // Works the same way as removeBigBanner, but for the small banner row. smallBanner stays
        // set, so the row comes back on the next rebuild.
        int i = 0;
        AdapterItem adapterItem = null;

        while (i < this.rows.size()) {
            AdapterItem item = this.rows.get(i);
            if (item.isSmallBanner) {
                adapterItem = item;
            }
            i++;
        }

        if (adapterItem != null) {
            this.rows.remove(adapterItem);
            notifyDataSetChanged();
        }
    }

    /**
     * The order is fixed: header, website grid (always present, even when empty), big banner,
     * bookmarks, then the history section. For example, 3 websites, a big banner, no bookmarks, 2
     * histories and a small banner with a source give 7 rows of types 0, 1, 5, 3, 6, 4, 4.
     */
    private void rebuildRows() {
        rows.clear();
        rows.add(newHeaderRow("header"));

        AdapterItem websiteRow = new AdapterItem();
        websiteRow.content = websites;
        websiteRow.isWebsiteGrid = true;
        rows.add(websiteRow);

        if (bigBanner != null) {
            AdapterItem item = new AdapterItem();
            item.content = bigBanner;
            item.isBigBanner = true;
            rows.add(item);
        }

        if (!collections.isEmpty()) {
            AdapterItem collectionRow = new AdapterItem();
            collectionRow.content = collections;
            collectionRow.isCollection = true;
            rows.add(collectionRow);
        }

        // A small banner alone is enough to add the history header, even with no history. A small
        // banner whose source is null still adds the header but no banner row.
        if (!histories.isEmpty() || smallBanner != null) {
            rows.add(newHeaderRow("header_history"));
            if (smallBanner != null && smallBanner.source != null) {
                AdapterItem item = new AdapterItem();
                item.content = smallBanner;
                item.isSmallBanner = true;
                rows.add(item);
            }

            for (HistoryInfo historyInfo : histories) {
                AdapterItem item = new AdapterItem();
                item.content = historyInfo;
                item.isHistoryItem = true;
                rows.add(item);
            }
        }

        // Every rebuild reports the whole data set as changed, with no per-row updates.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        int type = 4;
        // String content marks header rows, and any other string falls through as type 4. The
        // flags are tested in order, so the first set flag decides a row's type.
        AdapterItem adapterItem = rows.get(position);
        if (String.class
                .isInstance(adapterItem.content)) {
            if ("header".equals(adapterItem.content)) {
                type = 0;
            } else if ("header_history".equals(adapterItem.content)) {
                type = 3;
            }
        } else if (adapterItem.isWebsiteGrid) {
            type = 1;
        } else if (adapterItem.isCollection) {
            type = 2;
        } else if (adapterItem.isBigBanner) {
            return VIEW_TYPE_BIG_BANNER;
        } else if (adapterItem.isSmallBanner) {
            return VIEW_TYPE_SMALL_BANNER;
        } else {
            type = 4;
        }
        return type;
    }

    /**
     * Header rows carry only their key string and have no flags set.
     */
    private static AdapterItem newHeaderRow(String key) {
        AdapterItem item = new AdapterItem();
        item.content = key;
        return item;
    }

    /**
     * One list row. Depending on which flag is set, content holds a String key, a list, banner
     * data or a HistoryInfo.
     */
    static final class AdapterItem {
        public Object content;
        public boolean isHistoryItem;
        public boolean isWebsiteGrid;
        public boolean isCollection;

        public boolean isBigBanner;
        public boolean isSmallBanner;
    }

    /**
     * These constants must equal the 5 and 6 checked in HomeViewHolder.
     */
    private static final int VIEW_TYPE_BIG_BANNER = 5;
    private static final int VIEW_TYPE_SMALL_BANNER = 6;

}
