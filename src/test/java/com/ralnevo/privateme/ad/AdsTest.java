/*
 * Robolectric tests of the ad configuration, house ads and each ad kind's show. The first runs
 * AdConfig's remote fetch against a MockWebServer whose dispatcher drops or cuts answers on early
 * requests and then answers fully, and checks retries, stored switches, the promoted IntentAd and
 * the posted notification. The other two check how house ads are picked against installed packages
 * and dismissals, and what each show leaves behind: a notification, a started intent, a stored
 * flag, a dialog or an event.
 */
package com.ralnevo.privateme.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.event.RatingChangedEvent;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.client.local.DataManager;
import com.ralnevo.privateme.network.HttpManager;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataManager dm = DataManager.getInstance();
    private final AdConfig config = AdConfig.getInstance();
    /**
     * Counters are written on the server's dispatcher thread and read by the test thread, hence
     * volatile.
     */
    private volatile int configRequests, promoteRequests, notiRequests;
    /**
     * While true, config requests are dropped with no answer; the test sets it false before the
     * second round.
     */
    private volatile boolean configDown = true;
    private RatingChangedEvent event;

    /**
     * EventBus subscriber; the rating test registers this instance only around the dialog click.
     */
    @Subscribe
    public void onRating(RatingChangedEvent e) {
        event = e;
    }

    /**
     * Applied only when cut is true; otherwise the answer is returned unchanged.
     */
    private static MockResponse cut(boolean cut, MockResponse answer) { // a 200 whose body is cut off
        return cut ? answer.setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY) : answer;
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // Polls every 20 ms, draining the main looper each time so posted callbacks run, and fails
        // after 20 seconds.
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
        }
    }

    private void fetch() throws Exception {
        // The config counts as idle only when none of its three fetch flags is set.
        Callable<Boolean> idle = () -> !config.fetchingConfig && !config.fetchingBusiness && !config.fetchingNoti;
        // Waits out any fetch already running so fetchRemoteConfig starts a fresh round, then
        // waits for that round to end.
        await(idle);
        config.fetchRemoteConfig();
        await(idle);
    }

    private void install(String pkg) {
        // Registers a bare PackageInfo with the shadow package manager, so code that checks
        // installed packages sees this one.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void remoteControlStoresSwitchesRatesBusinessAdsAndNotification() throws Exception {
        MockWebServer server = new MockWebServer();
        final Buffer png = new Buffer().readFrom(app.getResources().openRawResource(R.mipmap.default_ad_bg));
        final String link = "http://127.0.0.1/game.apk#Intent;B.download=true;S.fpkg=com.example.game;end";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Routes by path substring: adctl is the config, then promote and notification;
                // any other path, such as the banner image, gets the PNG.
                String path = request.getRequestUrl().encodedPath();
                if (path.contains("adctl")) {
                    // The counter is raised before the check, so the first config request counts 1
                    // and only the second gets the cut {"fb":"on"} body, whatever configDown is.
                    if (++configRequests == 2) return cut(true, new MockResponse().setBody("{\"fb\":\"on\"}"));
                    // Once configDown is false, the answer turns apm4 off, fb on, and carries an
                    // sps entry of admob 30.
                    return configDown ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                            : new MockResponse().setBody("{\"apm4\":\"off\",\"fb\":\"on\",\"sps\":[{\"admob\":30}]}");
                } else if (path.contains("promote")) {
                    // The first promote request, counted 0 before the increment, is cut; later
                    // ones get the full body, with the banner url resolved on this server to
                    // /b.png so it falls through to the PNG.
                    return cut(promoteRequests++ == 0, new MockResponse().setBody("{\"key\":\"b1\",\"apm4\":{\"link\":\"" + link + "\",\"banner\":\""
                            + request.getRequestUrl().resolve("/b.png") + "\",\"txt\":{\"title\":\"Game\",\"body\":\"Play\"}}}"));
                } else if (path.contains("notification")) {
                    // Same pattern as promote: the first notification answer is cut, later ones
                    // are whole.
                    return cut(notiRequests++ == 0, new MockResponse().setBody("{\"key\":\"n1\",\"title\":\"Hello\",\"body\":\"News\",\"link\":\"http://127.0.0.1/news\"}"));
                }
                // A clone per response, since sending a Buffer consumes its bytes and the PNG may
                // be served more than once.
                return new MockResponse().setBody(png.clone());
            }
        });
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // Points HttpManager at this server through its system property for the whole fetch
        // sequence.
        System.setProperty(HttpManager.SERVER_PROPERTY, server.url("/").toString());
        try {
            fetch(); // no config answer; the promotion and notification bodies are cut off
            assertTrue(config.isEnabled(AdType.APPLIST_BANNER)); // unset: on
            configDown = false;
            fetch(); // the config body is cut off; the promotion and notification are retried
            fetch(); // the failed config fetch is retried without the 6-hour wait
            // Three config requests so far: the first dropped, the second cut, the third answered.
            int requests = configRequests;
            fetch(); // the answered one is not
            assertEquals(requests, configRequests);
        } finally {
            // Clears the property and stops the server even when an assertion fails, so later
            // tests do not reach a closed server.
            System.clearProperty(HttpManager.SERVER_PROPERTY);
            server.shutdown();
        }
        // The full answer's apm4 off turns APPLIST_BANNER off, and its sps admob 30 is stored as
        // the int "admob" in the ad file.
        assertFalse(config.isEnabled(AdType.APPLIST_BANNER));
        assertEquals(30, dm.getInt("admob", DataManager.DATA_FILES.FILE_AD));

        // The promoted ad arrives after the fetch, so the test polls until obtainAd returns it.
        await(() -> AdManager.obtainAd(AdType.APPLIST_BANNER) instanceof IntentAd);
        assertEquals("Game", AdManager.obtainAd(AdType.APPLIST_BANNER).getTitle());
        // The link's fpkg names com.example.game; once it is installed obtainAd skips the ad and
        // drops it from cachedAds.
        install("com.example.game");
        assertFalse(AdManager.obtainAd(AdType.APPLIST_BANNER) instanceof IntentAd);
        assertFalse(AdManager.cachedAds.containsKey(AdType.APPLIST_BANNER));

        // The notification is posted after the fetch; its title and link end up as the
        // notification title and the content intent's data.
        await(() -> !notifications().isEmpty());
        assertEquals("Hello", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("http://127.0.0.1/news", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void houseAdsSkipDismissedAndInstalledSources() {
        // With the video player installed HOME_APP falls to cloneit, and with cloneit installed
        // too no house ad is left.
        install("com.arcapps.videoplayer");
        assertTrue(AdManager.obtainAd(AdType.HOME_APP).toString().contains("com.ralnevo.cloneit"));
        install("com.ralnevo.cloneit");
        assertNull(AdManager.obtainAd(AdType.HOME_APP));
        // After dismissals 1 and 3 the home banner is the Facebook page ad; adding dismissal 0
        // moves it on to the share ad.
        AdManager.setAdDismissed(1);
        AdManager.setAdDismissed(3);
        assertTrue(AdManager.obtainAd(AdType.HOME_BANNER) instanceof FacebookPageAd);
        AdManager.setAdDismissed(0);
        assertTrue(AdManager.obtainAd(AdType.HOME_BANNER) instanceof ShareAd);
    }

    @Test
    public void eachShowLeavesItsIntentDialogOrEvent() throws Exception {
        IntentAd download = new IntentAd();
        // The #Intent fragment becomes extras download=true and fpkg, leaving the http url as
        // data, which the posted notification's content intent keeps.
        download.intent = Intent.parseUri("http://127.0.0.1/g.apk#Intent;B.download=true;S.fpkg=com.example.game;end", 0);
        download.title = "Game";
        download.show(new AdData.Holder());
        assertEquals("http://127.0.0.1/g.apk", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getDataString());

        // Showing this package ad stores the DefaultAd_privateme flag and opens the store page for
        // the package.
        new PackageAd(4, "com.ralnevo.cloneit").show(null);
        assertTrue(dm.getBoolean("DefaultAd_privateme"));
        assertEquals("market://details?id=com.ralnevo.cloneit", shadowOf(app).getNextStartedActivity().getDataString());
        new ShareAd().show(new AdData.Holder());
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("PrivateMe"));
        new FacebookPageAd().show(null);
        assertEquals("https://www.facebook.com/sample.page", shadowOf(app).getNextStartedActivity().getDataString());

        // A real HomeTabActivity hosts the rating dialog; the subscriber is registered only for
        // the click, and the looper is drained so main-thread work from the click runs before
        // unregistering.
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        new RatingAd().show(new AdData.Holder(home));
        EventBus.getDefault().register(this);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        // The negative button marks the unlike choice, sends a RatingChangedEvent and starts
        // HomeTabActivity.
        assertTrue(RatingAd.hasClickedUnlike());
        assertTrue(event != null);
        assertEquals(HomeTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
