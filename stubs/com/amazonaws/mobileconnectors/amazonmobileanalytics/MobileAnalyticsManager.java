// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves): one in-memory
// manager; nothing is sent.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
    private static MobileAnalyticsManager instance;
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
            String identityPoolId) throws InitializationException {
        if (context == null || appId == null || identityPoolId == null) {
            throw new InitializationException("context, app id and identity pool id are required");
        }
        // Unlike the real SDK, this manager never reaches AWS, and one instance serves every app
        // id.
        if (instance == null) instance = new MobileAnalyticsManager();
        return instance;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }
}
