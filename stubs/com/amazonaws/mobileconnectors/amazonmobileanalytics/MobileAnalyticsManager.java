// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
    public static MobileAnalyticsManager getOrCreateInstance(Context context, String s, String s2) throws InitializationException { throw new InitializationException(); }

    public EventClient getEventClient() {
        return null;
    }

    public SessionClient getSessionClient() {
        return null;
    }
}
