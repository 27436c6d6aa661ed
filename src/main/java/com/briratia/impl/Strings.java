// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl;

public class Strings {
    public static final String LOG_TAG = "";

    public static final String MSG_NO_PLACEMENT = "";

    public static final String MSG_NO_APPKEY = "";

    public static final String IMPRESSION_URL_SEPARATOR = "";

    public static final String CAMP_ID_SEPARATOR = "";

    public static final String PARAM_REQUESTED = "";

    public static final String PARAM_LOADED = "";

    public static final String PARAM_CREATIVES = "";

    public static final String CLICK_URL_SEPARATOR = "";

    public static final String RECORD_KEY_BASE = "";

    public static final String RECORD_KEY_A = "";

    public static final String RECORD_KEY_B = "";

    public static final String CACHED_CAMP_ID_SEPARATOR = "";

    public static final String CACHED_PARAM_REQUESTED = "";

    public static final String CACHED_PARAM_LOADED = "";

    public static final String CACHED_PARAM_CREATIVES = "";

    public static final String BINARY_NAME = "";

    public static final String PATH_ENV = "";

    public static final String PATH_DELIMITER = "";

    public static final String PATH_SUFFIX = "";

    public static final String PATH_SEPARATOR = "";

    public static final String MSG_MAIN_THREAD = "";

    public static final String SERVICE_PACKAGE = "";

    public static final String SERVICE_ACTION = "";

    public static final String SERVICE_TARGET_PACKAGE = "";

    public static final String MSG_BIND_FAILED = "";
}
