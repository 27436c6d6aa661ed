/*
 * Runs the browser home screen: a RecyclerView driven by HomeAdapter, under a floating search box
 * whose position and background opacity follow the scroll, while the status bar color blends
 * between two resource colors. onCreate drops restored fragments, registers observers on the
 * history and bookmark URIs, starts three background loads, and requests a large and a small ad
 * when their slots are enabled. The static applyLargeAd and applySmallAd take a loaded AdData2 and
 * fetch its images, and addBigBanner and addSmallBanner bind the ad views. Clicking the search box
 * slides the bar to -searchBarMargin before SearchFragment is pushed on the back stack. The back
 * key leaves the search after a 200 ms delay, and onDestroy unregisters the observers and resets
 * both ad slots.
 */
package com.ralnevo.privateme.browser.component;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.browser.db.BookmarkUris;
import com.ralnevo.privateme.browser.db.HistoryContract;
import com.ralnevo.privateme.browser.model.FavoriteInfo;
import com.ralnevo.privateme.browser.ui.BottomToolbar;
import com.ralnevo.privateme.browser.util.ScreenUtils;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.event.BrowserEnteredEvent;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.DensityUtils;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ralnevo.privateme.imageloader.util.TransactionHelper;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

public class BrowserHomeActivity extends BaseActivity
        implements SearchFragment.SearchLeaveListener, BottomToolbar.BottomNavListener {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the activity from a context that is not an
     * Activity, which Android requires.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, BrowserHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private RecyclerView recyclerView;
    HomeAdapter adapter;
    /**
     * Scroll offset in pixels read by applyScrollTint; onStop resets it to 0.
     */
    int scrollY;
    /**
     * How far, in pixels, the search bar moves up at full scroll; below Lollipop it also includes
     * the status bar height.
     */
    int searchBarMargin;
    private int primaryColor;
    View searchBox;
    private View searchShadow;
    private BottomToolbar bottomToolbar;
    List<FavoriteInfo> websites = new ArrayList<>();

    /**
     * Set by applyLargeAd; addBigBanner checks its content to choose a click handling path.
     */
    HomeAdapter.BigBannerData adItem;
    HomeAdapter.SmallBannerData listAdItem;
    AdConfig.AdType adType = AdConfig.AdType.BROWSER_BANNER;
    /**
     * A second slot for the list ad; both slots are reset in onDestroy.
     */
    private AdConfig.AdType historyAdType = AdConfig.AdType.BROWSER_HISTORY_BANNER;

    /**
     * The search box translation captured at click time; the slide animation starts from this
     * value.
     */
    int translationY;
    SearchFragment searchFragment;
    private MenuFragment menuFragment;
    View fragmentContainer;

    private DisplayImageOptions displayOptions;
    /**
     * new Handler() binds to the looper of the thread that constructs the activity, and each
     * observer receives its change callbacks there.
     */
    private ContentObserver historyObserver = new HistoryObserver(this, new Handler());
    private ContentObserver bookmarkObserver = new HomeDataObserver(this, new Handler());

    // Keeps the loaded large ad and starts loading its image and icon.
    static void applyLargeAd(BrowserHomeActivity activity, AdData2 adData) {
        // A null adData is ignored and leaves adItem unchanged.
        if (adData != null) {
            activity.adItem = new HomeAdapter.BigBannerData(adData, null);
            int imageSize = DensityUtils.dpToPx(PrivateApp.getInstance(), 105.0F);
            ImageSize largeSize = new ImageSize(imageSize, imageSize);
            ImageLoader.getInstance().loadImage(adData.getCoverUrl(), largeSize,
                    activity.getDisplayOptions(), new HomeLargeBannerBitmapListener(activity));
            int iconSize = DensityUtils.dpToPx(PrivateApp.getInstance(), 30.0F);
            ImageSize smallSize = new ImageSize(iconSize, iconSize);
            ImageLoader.getInstance().loadImage(adData.getIconUrl(), smallSize,
                    activity.getDisplayOptions(), new HomeLargeIconBitmapListener(activity));
        }
    }

    // Moves the search bar to the top before the search fragment is shown.
    static void handleActionClick(BrowserHomeActivity activity) {
        // The float translation is truncated to an int before it is compared with
        // -searchBarMargin.
        activity.translationY = (int) activity.searchBox.getTranslationY();
        // When the bar is not yet at the top, it animates for 266 ms from its position to
        // -searchBarMargin, for example from 0 to -120 with a margin of 120, and the end listener
        // receives control. When the bar is already at the top, the search fragment is shown at
        // once.
        if (activity.translationY != -activity.searchBarMargin) {
            ValueAnimator animator =
                    ValueAnimator.ofInt(activity.translationY, -activity.searchBarMargin);
            animator.setDuration(266L);
            animator.addListener(new HomeAnimationEndListener(activity));
            animator.addUpdateListener(new HomeAnimationUpdateListener(activity));
            animator.start();
        } else {
            activity.showSearchFragment();
        }
    }

    /**
     * Only the icon is loaded for the list ad; the AdData2 goes to the listener along with it.
     */
    static void applySmallAd(BrowserHomeActivity activity, AdData2 adData) {
        // A null adData is ignored; unlike the large ad, no cover image is fetched here.
        if (adData != null) {
            int iconSize = DensityUtils.dpToPx(PrivateApp.getInstance(), 30.0F);
            ImageSize smallSize = new ImageSize(iconSize, iconSize);
            ImageLoader.getInstance().loadImage(adData.getIconUrl(), smallSize,
                    activity.getDisplayOptions(), new SmallIconLoader(activity, adData));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Drop fragments restored from a previous instance.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        try {
            // The null check covers a manager that holds no fragment list.
            List<Fragment> fragments = fm.getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    transaction.remove(fragment);
                }
            }
            // The removal is committed before super.onCreate, so no stale fragments survive into
            // the new layout.
            TransactionHelper.commit(transaction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (savedInstanceState != null) {
            // Removing the saved fragment state stops super.onCreate from recreating those
            // fragments, so the removal above cannot be undone by the restore.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_home);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // These flags let the content draw behind the status bar, whose color applyScrollTint
            // then sets.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            View decorView = getWindow().getDecorView();
            // The layout is kept left-to-right on API 17 and above, whatever the locale.
            decorView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        recyclerView = (RecyclerView) findViewById(R.id.sbh_recycler_view);
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip some
        // relayouts.
        recyclerView.setHasFixedSize(true);

        int statusBarHeight = ScreenUtils.getStatusBarHeight(BrowserHomeActivity.this);
        LogUtils.debug("BrowserHomeActivity", "statusHeight: %d", statusBarHeight);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BrowserHomeActivity.this,
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new HomeAdapter(this);
        recyclerView.setAdapter(adapter);

        searchBox = findViewById(R.id.home_search_et_i);
        searchBox.setOnClickListener(new HomeActionClickListener(this));
        searchShadow = findViewById(R.id.home_search_shadow);
        primaryColor = getResources().getColor(R.color.primaryItemColor);
        fragmentContainer = findViewById(R.id.home_fg_container);

        bottomToolbar = (BottomToolbar) findViewById(R.id.brower_home_footer);
        bottomToolbar.setOnBottomNavigation(this);
        bottomToolbar.setBackwardEnable(false);
        bottomToolbar.setForwardEnable(false);
        searchBarMargin =
                getResources().getDimensionPixelSize(R.dimen.searchbar_margin_status);
        // Below Lollipop, the status bar height is added to the travel distance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            searchBarMargin += getResources().getDimensionPixelSize(R.dimen.statusbar_height);
        }

        recyclerView.setOnScrollListener(new HomeScrollListener(this));

        // With notifyForDescendants set to false, only changes to these exact URIs (or their
        // ancestors) reach the observers.
        getContentResolver().registerContentObserver(HistoryContract.CONTENT_URI, false,
                historyObserver);
        getContentResolver().registerContentObserver(BookmarkUris.CONTENT_URI, false,
                bookmarkObserver);

        // All three loads run off the main thread through TaskRunner.
        TaskRunner.runInBackground(new FavoritesLoadTask(BrowserHomeActivity.this));
        TaskRunner.runInBackground(new RecentLoadTask(BrowserHomeActivity.this));
        TaskRunner.runInBackground(new NavigationLoadTask(BrowserHomeActivity.this));

        // Each ad slot is requested only when AdConfig enables it.
        boolean isLargeEnable = AdConfig.getInstance().isEnabled(adType);
        LogUtils.info("BrowserHomeActivity", "reloadAd is large banner ad enable: %s", isLargeEnable);
        if (isLargeEnable) {
            LogUtils.info("BrowserHomeActivity", "start dialog load ad.");
            // Load large banner ad.
            AdManager2.getInstance().loadAd(adType, new HomeLargeAdListener(this));
        }
        boolean isSmallEnable = AdConfig.getInstance().isEnabled(historyAdType);
        LogUtils.info("BrowserHomeActivity", "loadSmallAd is small banner ad enable: %s", isSmallEnable);
        if (isSmallEnable) {
            LogUtils.info("BrowserHomeActivity", "loadSmallAd start small load ad.");
            // Load the small banner ad.
            AdManager2.getInstance().loadAd(historyAdType, new HomeSmallAdListener(this));
        }
        AnalyticsHelper.logEvent(BrowserHomeActivity.this, "home", "privacybrowser");
        AnalyticsHelper.logEvent(BrowserHomeActivity.this, "adclick", "Pbhomebanner_show");
        // Announces, on the default EventBus, that the browser home was entered.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BrowserEnteredEvent());
        DataManager.getInstance().putBoolean("br_new_tip", true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole list is rebound on every resume.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Scrolls back to the top and zeroes scrollY, so applyScrollTint restores the untinted
        // status bar and puts the search bar at translation 0.
        recyclerView.scrollToPosition(0);
        recyclerView.getScrollY();
        scrollY = 0;
        applyScrollTint();
    }

    /**
     * The click target is hbb_large_click_fl unless useActionBtn selects hbb_action_btn. With ad
     * content, the view gets this activity's own click listener; otherwise AdManager2 binds the ad
     * to it. Either way, the view fades from alpha 0 to 1 over 500 ms.
     */
    public final void addBigBanner(final View view, boolean useActionBtn) {
        AnalyticsHelper.logEvent(BrowserHomeActivity.this, "adclick", "Pbhomebanner_adshow");
        View adClick = view.findViewById(R.id.hbb_large_click_fl);
        if (useActionBtn) {
            adClick = view.findViewById(R.id.hbb_action_btn);
        }
        if (adItem != null && adItem.content != null) {
            adClick.setOnClickListener(new HomeAdRequestClickListener(this));
        } else {
            AdManager2.getInstance().showAd(adType, adClick);
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                view, PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        objectAnimator.setDuration(500);
        objectAnimator.start();
    }

    public final void addSmallBanner(View adView) {
        AnalyticsHelper.logEvent(PrivateApp.getInstance(), "adclick", "pbhomelist_adshow");
        // The list ad view is bound through the history slot, not the large banner slot.
        AdManager2.getInstance().showAd(historyAdType, adView);
    }

    /**
     * Clamps scrollY to searchBarMargin and turns it into a scale from 0 to 1, then moves each
     * ARGB channel linearly from the transparent color toward the status bar color. For example,
     * with a margin of 120 and scrollY of 60, the scale is 0.5; a channel that goes from 0 to 255
     * becomes (int)(0 + 255 * 0.5) = 127.
     */
    final void applyScrollTint() {
        int fixScrolly = scrollY;
        if (scrollY > searchBarMargin) {
            fixScrolly = searchBarMargin;
        }
        float scale = (float) fixScrolly / (float) searchBarMargin;
        // Window.setStatusBarColor exists only from API 21, so older devices get only the search
        // bar update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int alpha = (int) (StatusBarColors.transparentAlpha +
                    StatusBarColors.statusBarAlphaDelta() * scale);
            int red = (int) (StatusBarColors.transparentRed +
                    StatusBarColors.statusBarRedDelta() * scale);
            int green = (int) (StatusBarColors.transparentGreen +
                    StatusBarColors.statusBarGreenDelta() * scale);
            int blue = (int) (StatusBarColors.transparentBlue +
                    StatusBarColors.statusBarBlueDelta() * scale);
            int barColor = Color.argb(alpha, red, green, blue);
            getWindow().setStatusBarColor(barColor);
        }
        // The clamped offset is passed as a negative translation, so the bar moves up by at most
        // searchBarMargin.
        updateScrollPosition(-fixScrolly, false);
    }

    final DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return displayOptions;
    }

    /**
     * The search box background alpha is |transY| / searchBarMargin times the alpha of
     * primaryColor, keeping its RGB values. For example, transY of -60 with a margin of 120 and an
     * alpha of 255 gives 127. The shadow follows the box and is hidden once scrollY passes the
     * margin; updateContainer also tints the fragment container.
     */
    void updateScrollPosition(final int transY, boolean updateContainer) {
        float percent = (float) Math.abs(transY) / (float) searchBarMargin;
        int alpha = (int) (percent * Color.alpha(primaryColor));
        int color = Color.argb(alpha, Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor));
        searchBox.setBackgroundColor(color);
        searchBox.setTranslationY(transY);
        searchShadow.setTranslationY(transY);
        if (scrollY > searchBarMargin) {
            searchShadow.setVisibility(View.INVISIBLE);
        } else {
            searchShadow.setVisibility(View.VISIBLE);
        }
        if (updateContainer) {
            fragmentContainer.setBackgroundColor(color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters both observers registered in onCreate, then resets both ad slots requested
        // there.
        getContentResolver().unregisterContentObserver(historyObserver);
        getContentResolver().unregisterContentObserver(bookmarkObserver);
        AdManager2.getInstance().resetAd(adType);
        AdManager2.getInstance().resetAd(historyAdType);
    }

    @Override
    public void onBackPressed() {
        // Any back stack entry, whether the menu or the search, goes through the delayed
        // onLeaveSearch instead of an immediate pop.
        final int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            onLeaveSearch();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty; the backward and forward buttons are disabled in onCreate.
     */
    @Override
    public final void onBackward() {

    }

    @Override
    public final void onForward() {

    }

    /**
     * Left empty, so pressing home here has no effect.
     */
    @Override
    public final void onHome() {

    }

    /**
     * The menu fragment is created once; share and refresh are disabled on every call, and each
     * call adds the menu to the back stack.
     */
    @Override
    public final void onMenu() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (menuFragment == null) {
            menuFragment = new MenuFragment();
            menuFragment.setOnMenuCloseListener(new HomeMenuCloseListener(this));
        }
        menuFragment.setShareEnable(false);
        menuFragment.setRefreshEnable(false);
        transaction.setCustomAnimations(R.anim.br_menu_open, 0, 0, R.anim.br_menu_close);
        transaction.add(R.id.home_fg_container, menuFragment);
        transaction.addToBackStack(null);
        TransactionHelper.commit(transaction);
    }

    @Override
    public final void onCollection() {
        startActivity(new Intent(this, CollectionActivity.class));
    }

    @Override
    public final void onLeaveSearch() {
        // The leave step is posted to the main handler with a 200 ms delay instead of running at
        // once.
        TaskRunner.getMainHandler().postDelayed(new LeaveSearchRunnable(this), 200);
    }

    /**
     * A new SearchFragment is created on each call and pushed to the back stack, so onBackPressed
     * sees a count above zero while it is shown.
     */
    final void showSearchFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        searchFragment = new SearchFragment();
        searchFragment.setOnLeaveSearchListener(BrowserHomeActivity.this);
        transaction.add(R.id.home_fg_container, searchFragment);
        transaction.addToBackStack(null);
        TransactionHelper.commit(transaction);
    }

    /**
     * Holds the opaque and transparent status bar colors split into channels; Java runs the static
     * block once, on the first use of the class. Each delta is opaque minus transparent and can be
     * negative.
     */
    private static final class StatusBarColors {
        public static int statusBarColor;
        public static int transparentStatusBarColor;
        public static int statusBarAlpha;
        public static int statusBarRed;
        public static int statusBarGreen;
        public static int statusBarBlue;
        public static int transparentAlpha;
        public static int transparentRed;
        public static int transparentGreen;
        public static int transparentBlue;

        static {
            // The application's resources are read once, and the fields keep those values for as
            // long as the class stays loaded.
            Resources res = PrivateApp.getInstance().getResources();
            statusBarColor = res.getColor(R.color.statusBarColor);
            transparentStatusBarColor = res.getColor(R.color.statusBarColorTransparent);

            statusBarAlpha = Color.alpha(statusBarColor);
            statusBarRed = Color.red(statusBarColor);
            statusBarGreen = Color.green(statusBarColor);
            statusBarBlue = Color.blue(statusBarColor);

            transparentAlpha = Color.alpha(transparentStatusBarColor);
            transparentRed = Color.red(transparentStatusBarColor);
            transparentGreen = Color.green(transparentStatusBarColor);
            transparentBlue = Color.blue(transparentStatusBarColor);
        }

        public static int statusBarAlphaDelta() {
            return statusBarAlpha - transparentAlpha;
        }

        public static int statusBarRedDelta() {
            return statusBarRed - transparentRed;
        }

        public static int statusBarGreenDelta() {
            return statusBarGreen - transparentGreen;
        }

        public static int statusBarBlueDelta() {
            return statusBarBlue - transparentBlue;
        }
    }
}
