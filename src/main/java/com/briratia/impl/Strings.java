package com.briratia.impl;

/**
 * The SDK's strings: log tag, messages, URL parameter names, separators, the PATH lookup and the
 * advertising-id service.
 */
public final class Strings {
    public static final String LOG_TAG = "Etap";
    public static final String MSG_NO_PLACEMENT = "No placement id";
    public static final String MSG_NO_APPKEY = "No app key: call EtapLib.init first";
    /** Separators of URL and id lists (String.split takes them as patterns: plain characters only). */
    public static final String IMPRESSION_URL_SEPARATOR = ",";
    public static final String CAMP_ID_SEPARATOR = ",";
    public static final String CLICK_URL_SEPARATOR = ",";
    public static final String CACHED_CAMP_ID_SEPARATOR = ",";
    /** Parameters of the tracking request of a delivered batch. */
    public static final String PARAM_REQUESTED = "requested";
    public static final String PARAM_LOADED = "loaded";
    public static final String PARAM_CREATIVES = "creatives";
    /** The same for a batch built from an answer the server marked as cached (code 300). */
    public static final String CACHED_PARAM_REQUESTED = "cached_requested";
    public static final String CACHED_PARAM_LOADED = "cached_loaded";
    public static final String CACHED_PARAM_CREATIVES = "cached_creatives";
    /** Keys of the package records: the base, the last record's time and the record count. */
    public static final String RECORD_KEY_TIME = "record_time";
    public static final String RECORD_KEY_COUNT = "record_count";
    public static final String BINARY_NAME = "su";
    public static final String PATH_ENV = "PATH";
    public static final String PATH_DELIMITER = ":";
    public static final String PATH_SUFFIX = "/";
    public static final String PATH_SEPARATOR = "/";
    public static final String MSG_MAIN_THREAD = "Cannot be called from the main thread";
    public static final String SERVICE_PACKAGE = "com.android.vending";
    public static final String SERVICE_ACTION = "com.google.android.gms.ads.identifier.service.START";
    public static final String SERVICE_TARGET_PACKAGE = "com.google.android.gms";
    public static final String MSG_BIND_FAILED = "Cannot bind the advertising id service";

    private Strings() {
    }
}
