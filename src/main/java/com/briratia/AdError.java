// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia;

public enum AdError {
    NO_MATERIAL, NO_APPKEY, NO_NETWORK, NO_OFFERS, SERVER_ERROR, ALL_ADS_COMSUMED;

    public String getMsg() {
        return null;
    }
}
