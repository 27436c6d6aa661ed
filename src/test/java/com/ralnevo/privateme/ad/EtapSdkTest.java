/*
 * Robolectric tests of the Etap SDK under com.briratia as AdManager2 sets it up. A MockWebServer
 * logs every requested path, answers /ads and /offers with the current answer, redirects /link to
 * a store url and answers all else empty. Each test loads a batch through EtapLib or AdManager2,
 * polls with waitFor while draining the main looper, and asserts on logged paths by prefix, on the
 * Listener's fields, and on click records, overlays and the record table. setUp must run before
 * any load, since it sets the server property, the answer and a freshly initialised AdManager2.
 */
package com.ralnevo.privateme.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.briratia.AdError;
import com.briratia.EtapAdType;
import com.briratia.EtapBuild;
import com.briratia.EtapLib;
import com.briratia.EtapNative;
import com.briratia.IAdListener;
import com.briratia.impl.AdRecorder;
import com.briratia.impl.OfferCallback;
import com.briratia.impl.fetch.OfferFetcher;
import com.briratia.impl.model.ClickRecord;
import com.briratia.impl.net.db.RecordDatabase;
import com.briratia.impl.net.db.RecordTable;
import com.briratia.impl.util.OverlayManager;
import com.briratia.impl.util.store.ClickStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EtapSdkTest {
    private static final String PKG = "com.example.game";
    private final MockWebServer server = new MockWebServer();
    /**
     * The server thread adds while the test thread iterates, which CopyOnWriteArrayList allows
     * without copying errors.
     */
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private Application app;
    private String url;
    /**
     * volatile so the dispatcher thread sees a test's replacement answer.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/ads") || request.getPath().startsWith("/offers")) {
                    return new MockResponse().setBody(answer);
                }
                if (request.getPath().startsWith("/link")) {
                    // A 302 to the store url, which the click test expects as the resolved target
                    // of the offer's link.
                    return new MockResponse().setResponseCode(302).setHeader("Location", "market://details?id=" + PKG);
                }
                return new MockResponse();
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/").toString();
        // The SDK's offer fetcher reads its server from this property.
        System.setProperty(OfferFetcher.SERVER_PROPERTY, url);
        app = RuntimeEnvironment.getApplication();
        // Two offers for the same package: c1 with a 1200x627 creative and c2 with only 320x200,
        // tracked at /track on this server.
        answer = "{\"code\":200,\"tracking\":{\"url\":\"" + url + "track\"},\"offers\":[" + offer("c1", "Game", "1200x627")
                + "," + offer("c2", "Small", "320x200") + "]}";
        // A new AdManager2 for this test's app, initialised as at the app's start (once per instance).
        Field instance = AdManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Initialises the SDK for the new manager, as the app does once per instance.
        AdManager2.getInstance().initSdk();
    }

    @After
    public void tearDown() throws Exception {
        // Clears the property and the cached offers, so the next test fetches afresh from its own
        // server.
        System.clearProperty(OfferFetcher.SERVER_PROPERTY);
        OfferFetcher.clearCache();
        server.shutdown();
    }

    /**
     * Builds one offer's JSON with every url on this server: cover.png, link, imp, imp2 and click.
     */
    private String offer(String id, String name, String size) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"package\":\"" + PKG + "\",\"creatives\":{\"" + size
                + "\":[\"" + url + "cover.png\"]},\"link\":\"" + url + "link\",\"impression_url\":\"" + url
                + "imp\",\"extra_impression_urls\":\"" + url + "imp2\",\"click_url\":\"" + url + "click\"}";
    }

    @Test
    public void homeAppShowsAnEtapAdBuiltFromTheServersOffers() throws Exception {
        final AdData2[] shown = new AdData2[1];
        // Loads through AdManager2; only a success is kept, so a failure leaves shown empty and
        // waitFor times out.
        AdManager2.getInstance().loadAd(AdConfig.AdType.HOME_APP, new AdCallback() {
            @Override
            public void onAdResult(boolean success, AdData2 data, View rootView) {
                if (success) shown[0] = data;
            }

            @Override
            public void onAdClosed() {
            }
        });
        waitFor(() -> shown[0] != null);
        assertEquals("Game", shown[0].getTitle());
        assertEquals(url + "cover.png", shown[0].getCoverUrl());
        waitFor(() -> count("/track?") == 1);
        // One tracking hit reports only c1 as loaded for size 1200x627; c2, with only a 320x200
        // creative, is not counted.
        assertTrue(find("/track?").contains("camp_ids=c1&requested=50&loaded=1&creatives=1200x627"));
    }

    @Test
    public void anAnswerWithoutOffersIsReportedAsNoOffers() throws Exception {
        // An empty offers list ends in NO_OFFERS, and load skips waiting for a batch because the
        // answer holds no c1.
        answer = "{\"code\":200,\"offers\":[]}";
        Listener listener = load();
        waitFor(() -> listener.error != null);
        assertEquals(AdError.NO_OFFERS, listener.error);
    }

    @Test
    public void anExposedViewSendsItsImpressionOnce() throws Exception {
        Listener listener = load();
        // The view gets a 200x100 on-screen area in a real activity; idleFor advances the looper
        // clock 2 s so the exposure check can run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(root);
        listener.batch.registerView(view, listener.batch.getAds().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> count("/imp2") == 1 && count("/imp?") == 1);
        // The extra 300 ms gives a duplicate impression time to arrive before the count is checked
        // again.
        Thread.sleep(300);
        assertEquals(1, count("/imp?"));
        assertTrue(find("/imp?").contains("camp_ids=c1"));
        assertTrue(listener.showed);
    }

    @Test
    public void cleaningAnotherBatchKeepsThisBatchsViewWatched() throws Exception {
        Listener listener = load();
        Listener other = load();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new FrameLayout.LayoutParams(200, 100));
        listener.batch.registerView(view, listener.batch.getAds().get(0));
        // Cleaning the other batch must not stop this batch's watch on its view, so the impression
        // still arrives.
        other.batch.clean();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> count("/imp?") == 1);
    }

    @Test
    public void aClickIsRecordedAndOpensTheResolvedTarget() throws Exception {
        Listener listener = load();
        View view = new View(app);
        listener.batch.registerView(view, listener.batch.getAds().get(0));
        // The click stores a ClickRecord for the package, calls onAdClicked, shows one overlay,
        // follows the /link redirect to start the store page and hits the click url.
        view.performClick();
        assertNotNull(ClickStore.getInstance(app).find(PKG));
        assertTrue(listener.clicked);
        OverlayManager overlay = OverlayManager.getInstance(app);
        assertEquals(1, overlay.views.size());
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("market://details?id=" + PKG, shadowOf(app).getNextStartedActivity().getDataString());
        waitFor(() -> count("/click?") == 1);
        // A back key on the current overlay view removes it, leaving no overlays.
        overlay.current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(overlay.views.isEmpty());
    }

    @Test
    public void recordingAPackageWithAFreshClickSendsItsTrackingUrl() throws Exception {
        // A click saved just now carries an install url and the ids p1 and s1, which come back as
        // placement_id and session_id in the tracking request.
        ClickStore.getInstance(app).save(new ClickRecord("c1", System.currentTimeMillis(), url + "install", PKG,
                "p1", null, null, 0, "s1", null));
        AdRecorder.recordAd(app, PKG);
        waitFor(() -> count("/install?placement_id=p1&session_id=s1") == 1);
        assertEquals(1, DatabaseUtils.queryNumEntries(RecordDatabase.getInstance(app).getReadableDatabase(), RecordTable.NAME));
    }

    @Test
    public void theAdvertisingIdIsNotQueriedOnTheMainThread() {
        // The test runs on Robolectric's main thread, where queryIdentifier throws.
        assertThrows(IllegalStateException.class, () -> OfferCallback.queryIdentifier(app));
    }

    private Listener load() throws Exception {
        Listener listener = new Listener();
        // Requests native ads for placement p1 with 1200x627 creatives; it waits for a batch only
        // when the answer holds c1, since an empty answer gives an error instead.
        EtapLib.load(new EtapBuild.Builder(app, "p1", EtapAdType.NATIVE.getType(), listener).setCreatives("1200x627").build());
        if (answer.contains("c1")) waitFor(() -> listener.batch != null);
        return listener;
    }

    /**
     * Counts logged paths with the prefix, so "/imp?" does not match "/imp2".
     */
    private int count(String prefix) {
        int n = 0;
        for (String path : paths) if (path.startsWith(prefix)) n++;
        return n;
    }

    /**
     * Returns the first logged path with the prefix, or null when none.
     */
    private String find(String prefix) {
        for (String path : paths) if (path.startsWith(prefix)) return path;
        return null;
    }

    /**
     * Polls every 20 ms for up to 10 s, draining the main looper so SDK callbacks posted there
     * run.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static class Listener implements IAdListener {
        /**
         * volatile so waitFor on the test thread sees writes from whichever thread calls back.
         */
        volatile EtapNative batch;
        volatile AdError error;
        boolean clicked, showed;

        @Override
        public void onAdLoadFinish(Object ad) {
            // The loaded object is taken as an EtapNative batch, whose getAds and registerView the
            // tests use.
            batch = (EtapNative) ad;
        }

        @Override
        public void onAdError(AdError adError) {
            error = adError;
        }

        @Override
        public void onAdClicked() {
            clicked = true;
        }

        @Override
        public void onAdShowed() {
            showed = true;
        }

        @Override
        public void onAdClosed() {
        }
    }
}
