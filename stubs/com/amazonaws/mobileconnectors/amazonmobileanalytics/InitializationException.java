// Stand-in for the AWS Mobile Analytics SDK (outside code no registry serves).
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class InitializationException extends Exception {
    public InitializationException(String message) {
        super(message);
    }
}
