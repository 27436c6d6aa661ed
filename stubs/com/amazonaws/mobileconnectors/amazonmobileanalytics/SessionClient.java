// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves): session state in memory.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    public boolean active;

    public void resumeSession() {
        active = true;
    }

    public void pauseSession() {
        active = false;
    }
}
