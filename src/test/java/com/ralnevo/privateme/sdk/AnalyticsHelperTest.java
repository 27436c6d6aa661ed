package com.ralnevo.privateme.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.ralnevo.privateme.business.home.HomeTabActivity;

import java.util.ArrayList;
import java.util.List;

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
        StatService.events.clear();
        aws.getEventClient().recorded.clear();

        AnalyticsHelper.logEvent(app, "both", "pkg");
        AnalyticsHelper.logEvent(app, "baidu", "pkg", 1);
        AnalyticsHelper.logEvent(app, "aws", "pkg", 4);

        List<String> baidu = new ArrayList<>();
        for (String[] e : StatService.events) baidu.add(e[0]);
        List<String> amazon = new ArrayList<>();
        for (AnalyticsEvent e : aws.getEventClient().recorded) amazon.add(e.eventType);
        assertEquals("[both, baidu]", baidu.toString());
        assertEquals("[both, aws]", amazon.toString());
        assertEquals("pkg", aws.getEventClient().recorded.get(0).attributes.get("packageName"));

        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertSame(home, StatService.resumed);
        assertTrue(aws.getSessionClient().active);
    }
}
