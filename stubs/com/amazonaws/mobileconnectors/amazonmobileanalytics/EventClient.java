// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves): keeps the events in
// memory and sends nothing.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventClient {
    public final Map<String, String> globalAttributes = new HashMap<>();
    public final List<AnalyticsEvent> recorded = new ArrayList<>();
    public final List<AnalyticsEvent> submitted = new ArrayList<>();

    public void addGlobalAttribute(String name, String value) {
        globalAttributes.put(name, value);
    }

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public synchronized void recordEvent(AnalyticsEvent event) {
        recorded.add(event);
    }

    /** The real client uploads here; this one only moves the events to the submitted list. */
    public synchronized void submitEvents() {
        submitted.addAll(recorded);
        recorded.clear();
    }
}
