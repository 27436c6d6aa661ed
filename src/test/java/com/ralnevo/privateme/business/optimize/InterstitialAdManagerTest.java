/*
 * Drives the interstitial ad manager by pausing and resuming the home screen, and reads the number
 * of shows from the data manager's key_inter_show_time. The test expects an ad to show after five
 * requests and one show to be skipped when the optimizing screen set its static flag. It also
 * expects no more than two shows until the stored save time is over a day old.
 */
package com.ralnevo.privateme.business.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.client.local.DataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private static final String ADMOB_UNIT = "YOUR_ADMOB_AD_UNIT_ID";
    private ActivityController<HomeTabActivity> home;

    @Test
    public void showsAfterFiveRequestsSkipsOnceAndAtMostTwiceADay() throws Exception {
        // The singleton and the static skip flag are cleared through reflection, so counts kept by
        // an earlier test in the same JVM don't carry over.
        Field instance = InterstitialAdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        OptimizingActivity.skipInterstitialAd = false;

        // A fill is queued for the unit before the home screen is created, so request 1 on setup
        // loads an ad.
        InterstitialAd.fillNext(ADMOB_UNIT);
        home = Robolectric.buildActivity(HomeTabActivity.class).setup(); // request 1 loads the ad
        // Setup is request 1 and four resumes bring the count to five, which is not yet enough for
        // a show.
        resume(4);
        assertEquals(0, shows());
        OptimizingActivity.skipInterstitialAd = true; // the optimizing screen showed its ad
        // The flagged sixth request is skipped, and the flag is cleared so that the seventh
        // request shows the ad, bringing the count to 1.
        resume(1);
        assertEquals(0, shows());
        assertFalse(OptimizingActivity.skipInterstitialAd);
        resume(1);
        assertEquals(1, shows());

        InterstitialAd.fillNext(ADMOB_UNIT);
        resume(6); // a new load, then five requests
        assertEquals(2, shows());
        InterstitialAd.fillNext(ADMOB_UNIT);
        // A third load with five more requests leaves the count at 2, the daily cap.
        resume(6);
        assertEquals(2, shows());

        // a day later the counts start again (and the waiting ad loads)
        DataManager.getInstance().putLong("key_inter_save_time", System.currentTimeMillis() - 25 * 3600000L);
        // With the save time moved back 25 hours the counts restart, and seven resumes give one
        // show.
        resume(7);
        assertEquals(1, shows());
    }

    /**
     * The looper is idled before each pause/resume so posted load callbacks run between requests,
     * and once more at the end so the last one finishes.
     */
    private void resume(int times) {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home.pause().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shows() {
        return DataManager.getInstance().getInt("key_inter_show_time");
    }
}
