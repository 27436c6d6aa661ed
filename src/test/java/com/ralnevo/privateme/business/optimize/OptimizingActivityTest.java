/*
 * Loads a native ad into the optimizing ad loader's cache and then opens OptimizingActivity to
 * check that the cached ad is shown. The test resets the ad manager singleton, queues a fill,
 * resets the loader and polls until cachedAd is set. It then expects the ad's title in the view.
 * After a click on the action and a pause/resume, it expects the activity to be finishing and to
 * have started the home screen, as the key_start_home extra asks.
 */
package com.ralnevo.privateme.business.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.ad.AdManager2;
import com.ralnevo.privateme.business.home.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptimizingActivityTest {

    @Test
    public void showsTheCachedDataAdAndClosesAfterItsClick() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the app start's load: no fill
        // a load that an earlier test of this JVM left waiting for its looper would hold the type
        java.lang.reflect.Field manager = AdManager2.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        NativeAd.fillNext("FB_PLACEMENT_ID_OPT_BANNER", "Cleaner", "Frees memory", "Install", null,
                "drawable://" + R.mipmap.default_ad_bg);
        // AdMob first (no Facebook app here): no fill, then Facebook fills; cached once its cover loaded
        OptAdLoader.getInstance().reset();
        // The loop polls for up to 10 s, idling the main looper and sleeping 20 ms each round, so
        // work done off the main thread can finish and post its result.
        long deadline = System.currentTimeMillis() + 10000;
        while (OptAdLoader.getInstance().cachedAd == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(OptAdLoader.getInstance().cachedAd.adData);

        ActivityController<OptimizingActivity> controller = Robolectric.buildActivity(OptimizingActivity.class,
                new Intent().putExtra("key_start_home", true)).setup();
        OptimizingActivity activity = controller.get();
        assertEquals("Cleaner", ((TextView) activity.findViewById(R.id.tla_title_tv)).getText().toString());
        activity.findViewById(R.id.tla_contentad_action).performClick();
        // The pause/resume after the click is the point at which the screen is expected to finish.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
