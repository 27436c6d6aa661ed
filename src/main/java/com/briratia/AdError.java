/*
 * Names each reason a load delivered no ads, each with a short message that getMsg returns.
 */
package com.briratia;

/**
 * Why a load delivered no ads.
 */
public enum AdError {
    NO_MATERIAL("No placement id"),
    NO_APPKEY("No app key"),
    NO_NETWORK("No network"),
    NO_OFFERS("No offers"),
    SERVER_ERROR("Server error"),
    ALL_ADS_COMSUMED("All ads consumed");

    private final String msg;

    AdError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
