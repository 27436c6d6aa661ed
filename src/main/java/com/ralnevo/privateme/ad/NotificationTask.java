// SKELETON: compile-only; replace with real code (issue 4)
package com.ralnevo.privateme.ad;

import org.json.JSONObject;

public class NotificationTask implements Runnable {
    public NotificationTask(AdConfig adConfig, JSONObject jSONObject) {
    }

    @Override
    public void run() {
    }
}
