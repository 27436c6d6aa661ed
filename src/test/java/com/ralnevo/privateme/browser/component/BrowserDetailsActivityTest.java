/*
 * Robolectric tests for the page screen: each builds the activity through launch, drives its web
 * view by calling the shadow's client, download or touch hooks directly, and then checks icons,
 * text, loaded URLs and the rows written to the browser store. Writes such as visit counts,
 * history and bookmarks land later than the call that causes them, so the tests poll with waitFor,
 * which also drains the main looper. Button state is read through iconOf, which compares drawables
 * by the resource id they were made from.
 */
package com.ralnevo.privateme.browser.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.BrowserContextMenuHost;
import com.ralnevo.privateme.browser.data.BrowserDataManager;
import com.ralnevo.privateme.browser.db.HostStatTable;
import com.ralnevo.privateme.browser.explorer.TWebView;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowserDetailsActivityTest {

    /**
     * Runs the activity through create, start and resume with setup(). A null url leaves out the
     * "key_url" extra, which is how the no-URL case is built.
     */
    static BrowserDetailsActivity launch(String url) {
        Intent intent = new Intent(PrivateApp.getContext(), BrowserDetailsActivity.class);
        if (url != null) {
            intent.putExtra("key_url", url);
        }
        return Robolectric.buildActivity(BrowserDetailsActivity.class, intent).setup().get();
    }

    /**
     * Polls condition against a 10 s wall-clock deadline and fails with "timed out" once it
     * passes. Each round idles the main looper so posted callbacks run, then sleeps 20 ms so
     * background threads can move on. The last idle delivers anything posted by the work that made
     * the condition true, before the caller asserts.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int iconOf(ImageButton button) {
        // Robolectric remembers the resource id a drawable was created from, so icons can be
        // compared to R ids rather than to bitmaps.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutUrlTheScreenCloses() {
        // With no "key_url" extra the activity is already finishing by the time setup() returns.
        assertTrue(launch(null).isFinishing());
    }

    @Test
    public void loadsTheFormattedUrlAndRecordsPageEvents() throws Exception {
        final BrowserDetailsActivity activity = launch("example.com");
        final WebView webView = activity.webView;
        assertEquals("http://example.com", shadowOf(webView).getLastLoadedUrl());

        // The shadow web view fetches nothing, so page events are raised by calling the installed
        // client by hand; onPageStarted swaps the refresh icon for cancel and copies the URL into
        // the search box.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://example.com/", null);
        assertEquals(R.drawable.br_icon_browser_cancle, iconOf(activity.refreshButton));
        assertEquals("http://example.com/", activity.searchBox.getText().toString());
        assertTrue(activity.webView.isLoading());
        // The host count is keyed by the bare host "example.com" and is written off the main
        // thread, so the test polls until it reaches 1.
        waitFor(() -> visits("example.com") == 1);
        // No bookmark exists for this URL, so the star shows the plain add icon.
        assertEquals(R.mipmap.br_ic_add_fav, iconOf(activity.favButton));

        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://example.com/");
        assertEquals(R.drawable.br_icon_browser_retry2, iconOf(activity.refreshButton));
        // The history row is inserted asynchronously after onPageFinished, so the list is polled
        // until it is not empty.
        waitFor(() -> !BrowserDataManager.getHistories().isEmpty());
        assertEquals("http://example.com/", BrowserDataManager.getHistories().get(0).url);
    }

    static int visits(String host) {
        // Reads the "count" column of the host's row; a host with no row yields 0, and
        // try-with-resources closes the cursor on both paths.
        try (Cursor c = PrivateApp.getContext().getContentResolver().query(HostStatTable.CONTENT_URI,
                new String[]{"count"}, "host = ?", new String[]{host}, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    @Test
    public void favouriteButtonAddsThenRemovesTheBookmark() throws Exception {
        final BrowserDetailsActivity activity = launch("http://example.com/page");
        // The icon flips on the click itself, while the bookmark write finishes later and sets
        // activity.favorite, which is why the store is checked only after the wait.
        activity.favButton.performClick();
        assertEquals(R.mipmap.br_ic_add_fav_succ, iconOf(activity.favButton));
        waitFor(() -> activity.favorite != null);
        assertNotNull(BrowserDataManager.getInstance().findBookmark("http://example.com/page"));

        // The second click reverses both steps: the icon goes back at once and favorite is cleared
        // once the bookmark row is gone.
        activity.favButton.performClick();
        assertEquals(R.mipmap.br_ic_add_fav, iconOf(activity.favButton));
        waitFor(() -> activity.favorite == null);
        assertNull(BrowserDataManager.getInstance().findBookmark("http://example.com/page"));
    }

    @Test
    public void choosingAnEngineChangesTheSearchUrl() {
        BrowserDetailsActivity activity = launch("http://example.com");
        ImageButton engineButton = (ImageButton) activity.findViewById(R.id.bbd_search_engine_btn);
        // Google is the engine before any choice is made in this test.
        assertEquals(R.drawable.br_ic_google, iconOf(engineButton));
        engineButton.performClick();
        // The engine list opened by the button holds one view per engine, found here by its tag.
        activity.findViewById(R.id.bbd_select_engine).findViewWithTag("bing").performClick();
        assertEquals(R.drawable.br_ic_bing, iconOf(engineButton));
        // formatUrl is static, so the engine chosen on screen is shared state that also decides
        // how free text such as "red cats" is turned into a search URL.
        assertTrue(BrowserLauncher.formatUrl("red cats").startsWith("https://www.bing.com/search?q=red"));
    }

    @Test
    public void longPressOnALinkShowsTheLinkMenu() {
        BrowserDetailsActivity activity = launch("http://example.com");
        // The hit-test result has to be set before the touch, because the long-press handler reads
        // it when it fires.
        shadowOf(activity.webView).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/a"));
        long now = SystemClock.uptimeMillis();
        activity.webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Only ACTION_DOWN is sent; moving the looper clock ahead 2 s lets the long-press timeout
        // run out with no ACTION_UP to cancel it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // The link menu has two entries, with "Open link" first; picking it loads the link in the
        // same web view and dismisses the popup.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Open link", list.getAdapter().getItem(0));

        list.performItemClick(null, 0, 0);
        assertEquals("http://example.com/a", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(!popup.isShowing());
    }

    /** Long-presses the web view on a hit of the given type; returns the latest popup. */
    static PopupWindow longPress(WebView webView, int type, String extra) {
        // Same steps as the link test above: set the hit, press down, idle past the long-press
        // delay, then return whatever popup was shown last.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        long now = SystemClock.uptimeMillis();
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void longPressOnAnImageWithAPlainTextDataUrlShowsTheImageMenu() {
        BrowserDetailsActivity activity = launch("http://example.com");
        // The image source is a non-base64 data URL of plain text, and the menu must still open
        // for it.
        PopupWindow popup = longPress(activity.webView, WebView.HitTestResult.IMAGE_TYPE,
                "data:image/svg+xml,<svg xmlns='http://www.w3.org/2000/svg'/>");
        assertTrue(popup.isShowing());
    }

    @Test
    public void longPressBeforeAnyPageHasLoadedShowsTheLinkMenu() {
        BrowserDetailsActivity activity = launch("http://example.com");
        // This web view is attached to the menu host directly and never loads a page, so the long
        // press happens with no current page URL.
        TWebView webView = new TWebView(activity);
        BrowserContextMenuHost.attach(activity, webView);
        assertTrue(longPress(webView, WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/a").isShowing());
    }
}
