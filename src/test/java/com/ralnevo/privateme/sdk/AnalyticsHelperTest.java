/*
 * Runs AnalyticsHelper against the in-memory Baidu and AWS stubs. It logs three events, one with
 * no flag, one with flag 1 and one with flag 4, and checks which stub receives each. It then
 * checks that launching HomeTabActivity resumes a session in both services.
 */
package com.ralnevo.privateme.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.ralnevo.privateme.business.home.HomeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {
    @Test
    public void eventsReachTheServicesTheirFlagsSelectAndScreensReportSessions() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        MobileAnalyticsManager aws = MobileAnalyticsManager.getOrCreateInstance(app, "id", "pool");
        // Baidu's list is static and the AWS manager is a single shared instance, so both lists
        // are emptied before anything is logged.
        StatService.events.clear();
        aws.getEventClient().recorded.clear();

        AnalyticsHelper.logEvent(app, "both", "pkg");
        AnalyticsHelper.logEvent(app, "baidu", "pkg", 1);
        AnalyticsHelper.logEvent(app, "aws", "pkg", 4);

        // The no-flag and flag-1 events reach Baidu, so "baidu" is the second entry; likewise the
        // no-flag and flag-4 events reach AWS, so "aws" is second there.
        assertEquals(2, StatService.events.size());
        assertEquals("baidu", StatService.events.get(1)[0]);
        assertEquals(2, aws.getEventClient().recorded.size());
        assertEquals("aws", aws.getEventClient().recorded.get(1).eventType);
        // The package name travels as the packageName attribute of the first AWS event.
        assertEquals("pkg", aws.getEventClient().recorded.get(0).attributes.get("packageName"));

        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertSame(home, StatService.resumed);
        assertTrue(aws.getSessionClient().active);
    }
}
