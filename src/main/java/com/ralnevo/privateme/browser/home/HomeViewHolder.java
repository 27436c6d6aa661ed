/*
 * Holds the views of one home-screen row and binds bookmark and history data into them. The
 * constructor looks up only the views for its view type and leaves the other fields null; the
 * adapter fills the banner fields directly. bindCollections shows up to two bookmarks and
 * bindHistory shows one visit. Both either load a cached site icon through the image loader or
 * fall back to a generated icon with a text overlay, and both attach click listeners that receive
 * this holder.
 */
package com.ralnevo.privateme.browser.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.browser.utils.SiteIcons;
import com.ralnevo.privateme.browser.utils.TimeFormatter;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.browser.ui.WebsiteGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnevo.privateme.imageloader.core.ImageDownloader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.ralnevo.privateme.business.util.DensityUtils;

import java.io.File;
import java.util.List;

/**
 * Created by HomeAdapter for one view type; types 0 and 3 look up no views at all.
 */
public final class HomeViewHolder extends RecyclerView.ViewHolder {

    /**
     * 图片显示控件属性
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.br_icon_browser_website)
            .showImageForEmptyUri(R.drawable.br_icon_browser_website).showImageOnFail(R.drawable.br_icon_browser_website)
            .displayer(new RoundedBitmapDisplayer(DensityUtils.dpToPx(PrivateApp
                    .getContext(), 5.0F))).resetViewBeforeLoading(false)
            .cacheOnDisk(true).cacheInMemory(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build();

    /**
     * 鲜网站头部
     */
    WebsiteGridView websiteGrid;

    /**
     * 推荐收藏夹控件
     */
    TextView collectionTitle1;
    TextView collectionTitle2;
    TextView collectionUrl1;
    TextView collectionUrl2;
    View collectionParent2;//第二个collection
    ImageView collectionImage1;
    ImageView collectionImage2;
    TextView collectionLogo1;
    TextView collectionLogo2;
    View collectionMoreButton;//btn more

    /**
     * 浏览历史数据
     */
    TextView newsTitle;//标题
    TextView newsContent;//内容
    ImageView newsImage; //图标
    TextView newsTime; //时间
    TextView newsLogo;
    /**
     * 大图广告
     */
    TextView bannerTitle;
    TextView bannerSummary;
    ImageView bannerImage;
    ImageView bannerLogo;
    TextView bannerAction;
    View bannerClickArea;
    ViewGroup bannerLayout;

    /**
     * 小图广告 title logo summary button
     */
    TextView smallBannerTitle;
    TextView smallBannerSummary;
    ImageView smallBannerLogo;
    TextView smallBannerAction;


    /**
     * ImageLoader.getInstance returns the library's shared singleton, which must be initialised
     * before displayImage is called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public HomeViewHolder(View view, int viewType) {
        super(view);

        if (viewType == 4) {
            this.newsTitle = (TextView) view.findViewById(R.id.news_title);
            this.newsContent = (TextView) view.findViewById(R.id.news_content);
            this.newsImage = (ImageView) view.findViewById(R.id.news_img);
            this.newsTime = (TextView) view.findViewById(R.id.hhi_time_tv);
            this.newsLogo = (TextView) view.findViewById(R.id.hhi_history_logo_tv);

        } else if (viewType == 1) {
            // For type 1 the inflated root itself must be a WebsiteGridView, or this cast throws
            // ClassCastException.
            this.websiteGrid = (WebsiteGridView) view;
        } else if (viewType == 2) {
            this.collectionTitle1 = (TextView) view.findViewById(R.id.bhi_title_1);
            this.collectionTitle2 = (TextView) view.findViewById(R.id.bhi_title_2);
            this.collectionUrl1 = (TextView) view.findViewById(R.id.bhi_url_1);
            this.collectionUrl2 = (TextView) view.findViewById(R.id.bhi_url_2);
            this.collectionParent2 = view.findViewById(R.id.bhi_collection_parent2);
            this.collectionImage1 = (ImageView) view.findViewById(R.id.bhi_recent_1_iv);
            this.collectionImage2 = (ImageView) view.findViewById(R.id.bhi_recent_2_iv);
            this.collectionLogo1 = (TextView) view.findViewById(R.id.bhi_recent_1_logo_tv);
            this.collectionLogo2 = (TextView) view.findViewById(R.id.bhi_recent_2_logo_tv);
            this.collectionMoreButton = view.findViewById(R.id.hic_collection_more_fl);

        } else if (viewType == 5) {
            this.bannerTitle = (TextView) view.findViewById(R.id.hbb_title_tv);
            this.bannerSummary = (TextView) view.findViewById(R.id.hbb_summary_tv);
            this.bannerImage = (ImageView) view.findViewById(R.id.hbb_banner_iv);
            this.bannerLogo = (ImageView) view.findViewById(R.id.hbb_head_logo_iv);
            this.bannerAction = (TextView) view.findViewById(R.id.hbb_action_btn);
            this.bannerClickArea = view.findViewById(R.id.hbb_large_click_fl);
            this.bannerLayout = ((ViewGroup) view.findViewById(R.id.hbb_banner_layout));
        } else if (viewType == 6) {
            this.smallBannerTitle = (TextView) view.findViewById(R.id.hsb_title_tv);
            this.smallBannerSummary = (TextView) view.findViewById(R.id.hsb_summary_tv);
            this.smallBannerLogo = (ImageView) view.findViewById(R.id.hsb_head_logo_iv);
            this.smallBannerAction = (TextView) view.findViewById(R.id.hsb_action_btn);
            // For type 6, bannerLayout points at the small banner's head layout, so the adapter's
            // AdChoicesView is added there.
            this.bannerLayout = ((ViewGroup) view.findViewById(R.id.hsb_head_rl));

        }
    }

    /**
     * 收藏夹信息
     *
     * @param collections 列表收藏夹信息
     */
    final void bindCollections(final List<BookmarkInfo> collections) {

        // Needs at least one bookmark, since get(0) throws IndexOutOfBoundsException on an empty
        // list; only the first two entries are ever shown.
        BookmarkInfo collection1 = collections.get(0);
        Uri host1 = Uri.parse(collection1.url);

        //1.url+title
        this.collectionUrl1.setText(collection1.url);
        // An empty or null title falls back to the host parsed from the URL.
        if (TextUtils.isEmpty(collection1.title))
            this.collectionTitle1.setText(host1.getHost());
        else
            this.collectionTitle1.setText(collection1.title);


        //2.第一个收藏夹的点击
        View first = itemView.findViewById(R.id.bhi_collection_click1);
        first.setOnClickListener(new FirstCollectionClickListener(this, collections));

        //3.显示第一个icon
        File file = BrowserLauncher.getIconFile(collection1.url);
        // When no icon file exists, SiteIcons supplies a generated drawable and a visible text
        // overlay. When the file exists, it is loaded with displayOptions and the overlay is
        // hidden; those options show the same placeholder while loading, for an empty URI and on
        // failure, round corners by 5dp and cache in memory and on disk.
        if (file == null || !file.exists()) {
            this.collectionImage1.setImageDrawable(SiteIcons.getIconDrawable(PrivateApp.getContext(), collection1.url));
            this.collectionLogo1.setVisibility(View.VISIBLE);
            this.collectionLogo1.setText(SiteIcons.getIconText(collection1.url));
        } else {
            this.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), this.collectionImage1, this.displayOptions);
            this.collectionLogo1.setVisibility(View.INVISIBLE);
        }


        //4.显示第二个收藏夹
        if (collections.size() > 1) {
            // The second slot is made visible again on each bind because an earlier bind of this
            // recycled holder may have hidden it. With a single bookmark it becomes INVISIBLE
            // below, which keeps its space in the layout.
            this.collectionParent2.setVisibility(View.VISIBLE);
            BookmarkInfo collection2 = collections.get(1);
            Uri host2 = Uri.parse(collection2.url);
            this.collectionUrl2.setText(collection2.url);
            if (TextUtils.isEmpty(collection2.title))
                this.collectionTitle2.setText(host2.getHost());
            else
                this.collectionTitle2.setText(collection2.title);

            View second = itemView.findViewById(R.id.bhi_collection_click2);
            second.setOnClickListener(new SecondCollectionClickListener(this, collection2));

            File file2 = BrowserLauncher.getIconFile(collection2.url);
            if (file2 == null || !file2.exists()) {
                this.collectionImage2.setImageDrawable(SiteIcons.getIconDrawable(PrivateApp.getContext(), collection2.url));
                this.collectionLogo2.setVisibility(View.VISIBLE);
                this.collectionLogo2.setText(SiteIcons.getIconText(collection2.url));
            } else {
                this.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file2.getAbsolutePath()), this.collectionImage2, this.displayOptions);
                this.collectionLogo2.setVisibility(View.INVISIBLE);
            }
        } else {
            this.collectionParent2.setVisibility(View.INVISIBLE);
        }

        // All click listeners are set again on every bind, replacing those from the holder's
        // previous data.
        this.collectionMoreButton.setOnClickListener(new MoreCollectionsClickListener(this));
    }

    final void bindHistory(final HistoryInfo historyInfo) {

        String title = historyInfo.title;
        //1.显示title
        if (TextUtils.isEmpty(title)) {
            // An empty or null title falls back to the URL's host.
            Uri host = Uri.parse(historyInfo.url);
            if (host != null) {
                this.newsTitle.setText(host.getHost());
            } else {
                this.newsTitle.setText(R.string.brw_download_unknownsize);
            }
        } else {
            this.newsTitle.setText(title);
        }

        //2.显示url
        this.newsContent.setText(historyInfo.url);

        //3.显示时间
        this.newsTime.setText(TimeFormatter.format(PrivateApp.getContext(), historyInfo.time));

        //4.显示图片
        File file = BrowserLauncher.getIconFile(historyInfo.url);
        // Icon handling is the same as for bookmarks: a cached file is loaded through the image
        // loader, and otherwise a generated icon with a text overlay is shown.
        if (file == null || !file.exists()) {
            this.newsImage.setImageDrawable(SiteIcons.getIconDrawable(PrivateApp.getContext(), historyInfo.url));
            this.newsLogo.setVisibility(View.VISIBLE);
            this.newsLogo.setText(SiteIcons.getIconText(historyInfo.url));
        } else {
            this.imageLoader.displayImage(ImageDownloader.Scheme.FILE.wrap(file.getAbsolutePath()), this.newsImage, this.displayOptions);
            this.newsLogo.setVisibility(View.INVISIBLE);
        }

        //5.点击浏览历史
        itemView.setOnClickListener(new HistoryItemClickListener(this, historyInfo));
    }


}
