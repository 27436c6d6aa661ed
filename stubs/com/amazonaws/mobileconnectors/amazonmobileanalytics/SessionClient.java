// SKELETON: compile-only; replace with real code (issue 3)
// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public interface SessionClient {
    void resumeSession();

    void pauseSession();
}
