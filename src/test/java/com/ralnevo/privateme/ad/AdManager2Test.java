/*
 * Robolectric tests for AdManager2, each starting from a new manager and no network. Every load
 * goes through one shared callback that records its outcome in results, so a test reads
 * results.get(0) as the type it expects. Tests queue a filled ad with fillNext before loading,
 * drain the main looper so the SDK callbacks run, and read the manager's private loader maps by
 * reflection to see which loader class serves a type.
 */
package com.ralnevo.privateme.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.client.local.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {
    private final List<Object> results = new ArrayList<>();
    private boolean clicked;
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onAdResult(boolean success, AdData2 data, View view) {
            // Records FALSE on failure, otherwise the data when present, else the view, so Admob
            // view results and AdData2 results share one list.
            results.add(!success ? Boolean.FALSE : data != null ? data : view);
        }

        @Override
        public void onAdClosed() {
            // The click test expects a click on a bound view to end in this call.
            clicked = true;
        }
    };
    private AdManager2 manager;

    @Before
    public void freshManager() throws Exception {
        idle(); // the app start's optimizing-screen ad load ends first
        Context context = RuntimeEnvironment.getApplication();
        // No ad server is reached (the Facebook app is not installed on this device either)
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Clearing the private static instance makes getInstance build a new manager, so loader
        // maps and state from earlier tests are not reused.
        Field instance = AdManager2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        manager = AdManager2.getInstance();
    }

    @Test
    public void loadAdPicksTheLoaderByType() throws Exception {
        // Stores the Facebook switch as off in the ad file before loading, which the assertions
        // below depend on for their loader choice.
        DataManager.getInstance().putString("fb", "off", DataManager.DATA_FILES.FILE_AD);
        manager.loadAd(AdType.HOME_APP, callback);
        manager.loadAd(AdType.BOOST_BANNER, callback);
        manager.loadAd(AdType.CHARGE_BANNER, callback);
        // HOME_APP and CHARGE_BANNER must land in homeLoaders as BatMobi loaders, BOOST_BANNER in
        // fallbackLoaders as an Admob loader.
        assertTrue(loaders("homeLoaders").get(AdType.HOME_APP) instanceof BatMobiNativeAd);
        assertTrue(loaders("fallbackLoaders").get(AdType.BOOST_BANNER) instanceof AdmobNativeAd);
        assertTrue(loaders("homeLoaders").get(AdType.CHARGE_BANNER) instanceof BatMobiNativeAd);
    }

    @Test
    public void facebookNoFillFallsBackOnceToBatMobiThenFails() throws Exception {
        manager.loadAd(AdType.SEARCH_BANNER, callback);
        idle(); // Facebook: no fill
        // After the Facebook no fill the manager holds a BatMobi loader for the type in
        // homeLoaders; reporting its error by hand ends the chain.
        BatMobiNativeAd batMobi = (BatMobiNativeAd) loaders("homeLoaders").get(AdType.SEARCH_BANNER);
        batMobi.onAdError(null); // what the Etap SDK reports when it has no ad
        idle();
        // The first and only recorded outcome is a failure, so the callback hears once after both
        // loaders fail.
        assertEquals(Boolean.FALSE, results.get(0));
    }

    @Test
    public void filledFacebookAdArrivesAsAdData2AndShowAdBindsIt() {
        // Queues a filled Facebook ad for this placement id, so the next load of that id gets the
        // given title and cover url.
        NativeAd.fillNext("FB_PLACEMENT_ID_BROWSER_BANNER", "Title", "Subtitle", "Install", null, "http://cover");
        manager.loadAd(AdType.BROWSER_BANNER, callback);
        idle();
        AdData2 data = (AdData2) results.get(0);
        assertEquals("Title", data.getTitle());
        assertEquals("http://cover", data.getCoverUrl());
        assertTrue(data.getRawAd() instanceof NativeAd);
        View view = new View(RuntimeEnvironment.getApplication());
        // showAd binds the loaded ad to the view; the click then reaches the callback's
        // onAdClosed, which sets clicked.
        manager.showAd(AdType.BROWSER_BANNER, view);
        view.performClick();
        assertTrue(clicked);
    }

    @Test
    public void admobContentAdForOptBannerArrivesAsItsView() {
        // Queues an Admob content ad for the opt banner unit; for this type the result is the
        // inflated NativeContentAdView rather than AdData2, with headline and call to action in
        // its text views.
        AdLoader.fillNext("YOUR_ADMOB_OPT_BANNER_UNIT_ID", new NativeContentAd("Headline", "Body", "Open"));
        manager.loadAd(AdType.OPT_BANNER, callback);
        idle();
        NativeContentAdView view = (NativeContentAdView) results.get(0);
        assertEquals("Headline", ((TextView) view.findViewById(R.id.admob_opt_title_tv)).getText().toString());
        assertEquals("Open", ((TextView) view.findViewById(R.id.admob_opt_contentad_action)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private Map<AdType, AdLoader2> loaders(String name) throws Exception {
        Field field = AdManager2.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<AdType, AdLoader2>) field.get(manager);
    }

    /**
     * Runs everything queued on the main looper, where the SDK callbacks and posted work wait
     * until drained.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
