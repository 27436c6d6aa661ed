/*
 * Shows one web page, taken from the "key_url" intent extra, in a TWebView, with a search box, a
 * stop/reload button, a favorite toggle, a search engine picker and a bottom toolbar. onCreate
 * wires the listeners and calls loadPage, which loads the URL and, when the browse banner slot is
 * enabled, may request an ad. applyLargeAd keeps the ad in adItem and loads its images, and
 * showLargeAd adds a BrowseAdFragment while adFragment is null. The back key is handled in a fixed
 * order: the fragment back stack first, then the ad fragment, then web history, and only then the
 * activity itself.
 */
package com.ralnevo.privateme.browser.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdData2;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.browser.BrowserContextMenuHost;
import com.ralnevo.privateme.browser.BrowserPrefs;
import com.ralnevo.privateme.browser.FullScreenSupport;
import com.ralnevo.privateme.browser.WebViewController;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.details.BrowseAdFragment;
import com.ralnevo.privateme.browser.explorer.TWebView;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.ui.BottomToolbar;
import com.ralnevo.privateme.browser.ui.SelectEngineView;
import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.DensityUtils;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.ralnevo.privateme.imageloader.util.TransactionHelper;
import com.ralnevo.privateme.sdk.AnalyticsHelper;

public class BrowserDetailsActivity extends BaseActivity implements View.OnClickListener,
        BrowseAdFragment.AdCloseListener, BottomToolbar.BottomNavListener,
        SelectEngineView.EngineSelectListener {

    String title;
    /**
     * When non-null, the page counts as bookmarked, and the favorite click removes it; when null,
     * the click adds a new bookmark.
     */
    BookmarkInfo favorite;
    /**
     * Set by applyLargeAd and handed to BrowseAdFragment.newInstance in showLargeAd.
     */
    HomeAdapter.BigBannerData adItem;
    /**
     * Null while no ad is on screen; showLargeAd, removeAdFragment and onBackPressed all branch on
     * it.
     */
    BrowseAdFragment adFragment;
    ProgressBar progressBar;
    /**
     * The ad slot requested in loadPage and released with resetAd in onDestroy.
     */
    AdConfig.AdType adType = AdConfig.AdType.BROWSER_BROWSE_BANNER;
    TextView searchBox;
    TWebView webView;
    WebViewController webController;
    ImageButton refreshButton;
    ImageButton favButton;
    private ImageButton engineButton;
    private ViewStub engineStub;
    private SelectEngineView engineView;
    /**
     * The raw intent extra; loadPage receives a trimmed, formatted copy of it.
     */
    String url;
    BottomToolbar bottomToolbar;
    private BrowserContextMenuHost contextMenuHost;
    private MenuFragment menuFragment;
    private DisplayImageOptions displayOptions;

    // Clears the focus of the view and hides the soft keyboard.
    static void hideSoftInput(BrowserDetailsActivity activity, View view) {
        view.clearFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Keeps the loaded ad and starts loading its image and icon.
    static void applyLargeAd(BrowserDetailsActivity activity, AdData2 adData) {
        // A null adData leaves adItem as it was and loads no images.
        if (adData != null) {
            activity.adItem = new HomeAdapter.BigBannerData(adData, null);
            // The cover is requested as a 105 dp square and the icon as a 30 dp square, both
            // converted to pixels by DensityUtils.dpToPx.
            int imageSize = DensityUtils.dpToPx(PrivateApp.getInstance(), 105.0F);
            ImageSize largeSize = new ImageSize(imageSize, imageSize);
            ImageLoader.getInstance().loadImage(adData.getCoverUrl(), largeSize,
                    activity.getDisplayOptions(), new BrowserDetailsLargeBannerListener(activity));
            int iconSize = DensityUtils.dpToPx(PrivateApp.getInstance(), 30.0F);
            ImageSize smallSize = new ImageSize(iconSize, iconSize);
            ImageLoader.getInstance().loadImage(adData.getIconUrl(), smallSize,
                    activity.getDisplayOptions(), new BrowserDetailsLargeIconListener(activity));
        }
    }

    /**
     * Adds the ad fragment to bd_ad_fg_container only when none is showing, so repeated calls
     * never stack fragments; each addition is recorded with BrowserLauncher.recordAdShown.
     */
    static void showLargeAd(BrowserDetailsActivity activity) {
        if (activity.adFragment == null) {
            activity.adFragment = BrowseAdFragment.newInstance(activity, activity.adItem);
            FragmentTransaction transaction =
                    activity.getSupportFragmentManager().beginTransaction();
            // The ad is added without addToBackStack, so the back stack never pops it and
            // onBackPressed has to remove it explicitly.
            transaction.add(R.id.bd_ad_fg_container, activity.adFragment);
            TransactionHelper.commit(transaction);
            activity.adFragment.setOnAdCloseListener(activity);
            BrowserLauncher.recordAdShown();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty key_url finishes the activity before any layout is set, so nothing
        // below runs.
        url = getIntent().getStringExtra("key_url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        setContentView(R.layout.br_browser_details);

        searchBox = (TextView) findViewById(R.id.bbd_search_box);
        webView = (TWebView) findViewById(R.id.brower_core);

        progressBar = (ProgressBar) findViewById(R.id.browser_progress);
        progressBar.setVisibility(View.VISIBLE);
        refreshButton = (ImageButton) findViewById(R.id.bbd_search_refresh);
        favButton = (ImageButton) findViewById(R.id.bbd_fav_btn);
        favButton.setOnClickListener(this);
        bottomToolbar = (BottomToolbar) findViewById(R.id.brower_footer);
        bottomToolbar.setOnBottomNavigation(this);
        bottomToolbar.setCollectionEnable(true);
        bottomToolbar.setHomeEnable(true);

        webView.requestFocus();
        webView.setHostActivity(this);
        // The host activity is set on the web view before the controller is created around it.
        webController = WebViewController.create(this, webView);

        webController.setCallback(new WebControllerCallback(this));

        FullScreenSupport.install(this, webView);

        contextMenuHost = BrowserContextMenuHost.attach(this, webView);
        contextMenuHost.setListener(new ContextMenuCallback(this));

        // A single animator is created here and handed to the progress listener.
        ObjectAnimator animator = new ObjectAnimator();
        webView.addProgressChangedListener(new ObjectAnimatorListener(this, animator));
        refreshButton.setOnClickListener(new StopReloadClickListener(this));
        webView.addStateChangedListener(new BrowserPageListener(this));
        webView.setResourceLoadListener(new DetailsCallbacks(this));
        webView.addMainFrameChangedListener(new DetailsMainFrameListener(this));
        searchBox.setOnClickListener(new SearchBoxClickListener(this));

        engineButton = (ImageButton) findViewById(R.id.bbd_search_engine_btn);
        engineButton.setOnClickListener(this);
        // The saved engine name sets the engine button icon at start; a name outside the four
        // known ones keeps the layout's default icon.
        String engine = BrowserLauncher.getSearchEngine();
        onSelectEngine(engine);
        // The stub stays uninflated until the engine button is first clicked.
        engineStub = (ViewStub) findViewById(R.id.bbd_select_stub);

        loadPage(BrowserLauncher.formatUrl(url.trim()));
    }

    void loadPage(String url) {
        webView.loadUrl(url);
        boolean isLargeEnable = AdConfig.getInstance().isEnabled(adType);
        LogUtils.info("BrowserDetailsActivity", "reloadAd is large banner ad enable: %s",
                isLargeEnable);
        if (isLargeEnable) {
            long currTime = System.currentTimeMillis();
            long lastTime = BrowserPrefs.getLong("key_show_ad_browser", 0L);
            // A new ad period starts when no time is saved (0), when the clock is behind the saved
            // time, or when more than 1,800,000 ms (30 minutes) have passed. For example, a saved
            // time of 1,000,000 and a current time of 2,900,000 differ by 1,900,000, so the saved
            // time is reset to now.
            if (currTime < lastTime || lastTime == 0 || (currTime - lastTime) > 1800000L) {
                BrowserPrefs.putLong("key_show_ad_browser", currTime);
                BrowserLauncher.recordAdPeriodStart();
            }
            // Whether to request an ad is decided per URL; the result goes to
            // BrowserDetailsAdListener.
            if (BrowserLauncher.shouldShowAd(url)) {
                LogUtils.info("BrowserDetailsActivity", "start dialog load ad.");
                AdManager2.getInstance().loadAd(adType, new BrowserDetailsAdListener(this));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager2.getInstance().resetAd(adType);
    }


    /**
     * Built once on first use, then shared by both image loads; RGB_565 uses 2 bytes per pixel
     * instead of the 4 of ARGB_8888.
     */
    final DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return displayOptions;
    }

    @Override
    public void onBackPressed() {
        // Open menu fragments come first, so a back press closes the menu before it touches the ad
        // or web history.
        final int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            // A failed pop is only printed, and that back press does nothing else.
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adFragment != null) {
            removeAdFragment();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Clearing adFragment lets showLargeAd add a new ad later and stops back from removing it
     * twice.
     */
    final void removeAdFragment() {
        if (adFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(adFragment);
            TransactionHelper.commit(transaction);
            adFragment = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bbd_fav_btn:
                // The icon and toast change at once, before the background task completes.
                if (favorite != null) {
                    favButton.setImageResource(R.mipmap.br_ic_add_fav);
                    Toast.makeText(PrivateApp.getInstance(), R.string.cancel_colletion_success,
                            Toast.LENGTH_SHORT).show();
                    TaskRunner.runInBackground(new RemoveFavoriteTask(this));
                    AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use",
                            "favorite_cancel");
                } else {
                    favButton.setImageResource(R.mipmap.br_ic_add_fav_succ);
                    Toast.makeText(PrivateApp.getInstance(), R.string.colletion_success,
                            Toast.LENGTH_SHORT).show();
                    // The bookmark takes the web view's current URL and title, which can differ
                    // from the intent URL after navigation.
                    final BookmarkInfo bookmark = new BookmarkInfo(webView.getUrl(), webView.getTitle());
                    bookmark.createTime = System.currentTimeMillis();
                    bookmark.updateTime = System.currentTimeMillis();
                    TaskRunner.runInBackground(new AddFavoriteTask(this, bookmark));
                    AnalyticsHelper.logEvent(PrivateApp.getInstance(), "browser_use",
                            "favorite_get");

                    // A domain event is logged only when the domain is non-empty and the
                    // b_key_report preference, which defaults to true, is set.
                    if (!TextUtils.isEmpty(bookmark.domain)) {
                        BrowserDataManager.getInstance();
                        if (BrowserPrefs.getBoolean("b_key_report", true)) {
                            AnalyticsHelper.logEvent(BrowserDetailsActivity.this, "PBFavorite",
                                    bookmark.domain, 4);
                        }
                    }
                }
                break;
            case R.id.bbd_search_engine_btn:
                // A ViewStub can be inflated only once, so the inflated view is kept and reused
                // for each later click.
                if (engineView == null) {
                    engineView = (SelectEngineView) engineStub.inflate();
                    engineView.setOnSelectEngineListener(this);
                }
                engineView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBackward() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public final void onForward() {
        webView.goForward();
    }

    @Override
    public final void onHome() {
        startActivity(new Intent(this, BrowserHomeActivity.class));
        finish();
    }

    @Override
    public final void onMenu() {
        // menuFragment is created once and reused. Each call adds it to the back stack, so the
        // next back press pops it through the first branch of onBackPressed.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (menuFragment == null) {
            menuFragment = new MenuFragment();
            menuFragment.setOnMenuCloseListener(new DetailsMenuCloseListener(this));
            menuFragment.setShareAndRefreshCommand(new ShareCommand(this),
                    new RefreshCommand(this));
        }
        // Enter plays br_menu_open and pop-exit plays br_menu_close; exit and pop-enter have no
        // animation.
        transaction.setCustomAnimations(R.anim.br_menu_open, 0, 0, R.anim.br_menu_close);
        transaction.add(R.id.details_fg_container, menuFragment);
        transaction.addToBackStack(null);
        TransactionHelper.commit(transaction);
    }

    @Override
    public final void onCollection() {
        startActivity(new Intent(this, CollectionActivity.class));
    }

    @Override
    public final void onClose() {
        // Called when the ad fragment reports a close; it shares the removal path with the back
        // key.
        removeAdFragment();
    }

    @Override
    public void onSelectEngine(String engineName) {
        // Names must match exactly, in lower case; any other name leaves the current icon.
        switch (engineName) {
            case "google":
                engineButton.setImageResource(R.drawable.br_ic_google);
                break;
            case "bing":
                engineButton.setImageResource(R.drawable.br_ic_bing);
                break;
            case "yahoo":
                engineButton.setImageResource(R.drawable.br_ic_yahoo);
                break;
            case "baidu":
                engineButton.setImageResource(R.drawable.br_ic_baidu);
                break;
            default:
        }
    }
}
