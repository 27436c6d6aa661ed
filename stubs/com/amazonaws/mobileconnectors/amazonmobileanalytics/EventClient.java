// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public interface EventClient {
    void addGlobalAttribute(String s, String s2);

    AnalyticsEvent createEvent(String s);

    void recordEvent(AnalyticsEvent analyticsEvent);

    void submitEvents();
}
