/*
 * Robolectric tests for the browser start screen: its grid of default sites, bookmark and history
 * rows, search suggestions, the menu and the banner ads. The tall h1200dp screen gives the home
 * list room to lay out its lower rows, which the tests then find by their visible text. The await,
 * waitForText and clickable helpers, which CollectionAndHistoryTest also uses, poll while moving
 * the main looper's clock forward, look for a visible TextView with exact text, and climb to the
 * ancestor that takes clicks. Each test then reads the intent the screen started to check what a
 * tap opens.
 */
package com.ralnevo.privateme.browser.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.ad.IntentAd;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.home.HomeAdapter;
import com.ralnevo.privateme.browser.model.BookmarkInfo;
import com.ralnevo.privateme.browser.model.HistoryInfo;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.client.local.DataManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BrowserHomeActivityTest {
    /** Idles the main looper (its clock going on) until done, for up to 10 s. */
    static void await(Callable<Boolean> done) throws Exception {
        // Each round advances the looper clock by 20 ms, so delayed posts and animations run, and
        // then sleeps 20 ms of real time for background threads; the deadline check comes after
        // the idle, so a condition that turns true on the last round still passes.
        for (long end = System.currentTimeMillis() + 10000; !done.call(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    /** The view under root that shows text, once there is one. */
    static View waitForText(final View root, final String text) throws Exception {
        // find runs once more after the wait so the caller gets the view that satisfied the
        // condition.
        await(() -> find(root, text) != null);
        return find(root, text);
    }

    private static View find(View view, String text) {
        // Depth-first: the view matches only if it is a TextView whose text is exactly equal, and
        // the loop stops at the first child subtree that yields a match.
        View found = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
        for (int i = 0; view instanceof ViewGroup && found == null && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        // A view that is not VISIBLE hides any match inside it, so text under a hidden or gone
        // parent counts as not found and the search moves on to the next sibling.
        return view.getVisibility() == View.VISIBLE ? found : null;
    }

    /** The view (or the nearest ancestor) that takes a click. */
    static View clickable(View view) {
        // The walk expects some ancestor to have a click listener; without one it climbs out of
        // the view tree and fails with an exception, not an assertion.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void homeShowsBookmarksAndHistoryAndOpensThem() throws Exception {
        BookmarkInfo bookmark = new BookmarkInfo("https://bookmark.example.com/", "Saved page");
        // createTime is set because the home orders bookmarks by time.
        bookmark.createTime = System.currentTimeMillis();
        BrowserDataManager.getInstance().addBookmark(bookmark);
        // run() performs the insert on this thread, so the row exists before the screen loads.
        new HistoryInsertTask(null, HistoryInfo.create("https://visited.example.com/", "Visited page")).run();

        HomeTabActivity launcher = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // The browser home is reached from the app's tab screen, and the intent that screen
        // started is used to build it.
        launcher.findViewById(R.id.home_browser).performClick();
        BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // the grid shows the default websites and opens one on a tap
        clickable(waitForText(root, "Wikipedia")).performClick();
        // A default site opens with its URL in the "key_url" extra.
        assertEquals("https://www.wikipedia.org/", shadowOf(activity).getNextStartedActivity().getStringExtra("key_url"));
        waitForText(root, "Saved page");
        clickable(waitForText(root, "Visited page")).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        // A history row opens the page screen with that entry's URL.
        assertEquals(BrowserDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://visited.example.com/", page.getStringExtra("key_url"));

        clickable(waitForText(root, "History")).performClick();
        assertEquals(HistoryListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a history row added while the screen is open shows through the observer
        new HistoryInsertTask(null, HistoryInfo.create("https://later.example.com/", "Later page")).run();
        waitForText(root, "Later page");
    }

    @Test
    public void searchSuggestsAMatchingHistoryEntryAndOpensIt() throws Exception {
        // Stored in lower case, so typing "MATCH" below checks that suggestions match without
        // regard to case.
        new HistoryInsertTask(null, HistoryInfo.create("https://match.example.com/page", "Some title")).run();
        BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class).setup().get();
        // The tap first animates the bar, so the search input only exists after the wait.
        activity.findViewById(R.id.home_search_et_i).performClick();
        // the bar slides up, then the search opens over the screen
        await(() -> activity.findViewById(R.id.search_input) != null);
        ((EditText) activity.findViewById(R.id.search_input)).setText("MATCH");
        // (the home's own history row under the search shows the url too)
        clickable(waitForText(activity.findViewById(R.id.search_suggestions), "https://match.example.com/page")).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://match.example.com/page", page.getStringExtra("key_url"));
        // After a suggestion opens the page, the search is removed from the fragment back stack
        // once 300 ms of animation have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void menuClosesOnBackAndOpensDownloads() throws Exception {
        BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class).setup().get();
        activity.findViewById(R.id.bt_menu).performClick();
        // The menu is built when it opens, so its views are looked up only after the wait.
        await(() -> activity.findViewById(R.id.menu_download) != null);
        // Share is disabled on the home screen.
        assertFalse(activity.findViewById(R.id.menu_share).isEnabled());
        // Back closes the open menu; menu_download leaving the view tree shows it was removed.
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.menu_download) == null);
        activity.findViewById(R.id.bt_menu).performClick();
        await(() -> activity.findViewById(R.id.menu_download) != null);
        activity.findViewById(R.id.menu_download).performClick();
        assertEquals(DownloadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening Downloads also closes the menu.
        await(() -> activity.findViewById(R.id.menu_download) == null);
    }

    @Test
    public void bigBannerFallsBackToTheBusinessAdWhenTheNetworkAdFails() throws Exception {
        // The cached business ad data is a JSON map keyed by ad slot, whose banner points at a
        // bundled drawable and whose title "Game" is the text the test waits for.
        DataManager.getInstance().putString("business_data", "{\"apm9\":{\"link\":\"https://game.example.com/\","
                + "\"banner\":\"drawable://" + R.mipmap.default_ad_bg + "\",\"txt\":{\"title\":\"Game\"}}}",
                DataManager.DATA_FILES.FILE_AD);
        // business ads cached by an earlier test of this JVM would keep the new data from loading
        java.lang.reflect.Field cache = AdManager.class.getDeclaredField("cachedAds");
        // cachedAds is a private static map, reached by reflection and cleared in place.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Polls until the browser banner slot yields the business IntentAd built from the data
        // above.
        await(() -> AdManager.obtainAd(AdConfig.AdType.BROWSER_BANNER) instanceof IntentAd);
        // the network ads fail: Facebook's stand-in has no fill, then the Etap ad server answers 404
        MockWebServer etap = new MockWebServer();
        etap.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request to this server, whatever its path, gets a 404.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Port 0 lets the system pick a free port, which etap.url() then reports.
        etap.start(InetAddress.getByName("127.0.0.1"), 0);
        // The server address goes in the "etap.server" system property, which the finally block
        // clears so later tests do not see it.
        System.setProperty("etap.server", etap.url("/").toString());
        try {
            BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class).setup().get();
            waitForText(activity.getWindow().getDecorView(), "Game");
            activity.findViewById(R.id.hbb_large_click_fl).performClick();
            // The ad's start is looked up on the application's shadow, not the activity's, and its
            // link is carried as the intent's data URI.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("https://game.example.com/", opened.getDataString());
        } finally {
            System.clearProperty("etap.server");
            etap.shutdown();
        }
    }

    @Test
    public void aSmallBannerWithoutItsAdAddsNoBannerRow() throws Exception {
        BrowserHomeActivity activity = Robolectric.buildActivity(BrowserHomeActivity.class).setup().get();
        // A small banner with neither part set must not add a row or stop the rest of the list;
        // the History entry still shows.
        activity.adapter.setSmallBanner(new HomeAdapter.SmallBannerData(null, null));
        waitForText(activity.getWindow().getDecorView(), "History");
    }
}
