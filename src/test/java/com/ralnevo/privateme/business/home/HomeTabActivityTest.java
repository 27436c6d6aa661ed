/*
 * Opens the launcher screen, checks the labels of its browser and update buttons, and checks that
 * tapping the browser button starts BrowserHomeActivity.
 */
package com.ralnevo.privateme.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.component.BrowserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {
    @Test
    public void launcherShowsTheTopLevelScreensAndOpensThem() {
        HomeTabActivity activity = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms that PrivateApp is the application in use, the one the screen's singletons are
        // tied to.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PrivateApp);
        assertEquals("Browser", ((Button) activity.findViewById(R.id.home_browser)).getText().toString());
        assertEquals("Check for update", ((Button) activity.findViewById(R.id.home_update)).getText().toString());
        activity.findViewById(R.id.home_browser).performClick();
        // getNextStartedActivity returns the intent recorded by the activity's shadow; no browser
        // activity is actually created.
        assertEquals(BrowserHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
