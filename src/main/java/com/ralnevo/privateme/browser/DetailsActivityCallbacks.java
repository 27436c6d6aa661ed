package com.ralnevo.privateme.browser;

/** Resource-load listener of a TWebView; the page screen's implementation needs no event. */
public interface DetailsActivityCallbacks {
}
