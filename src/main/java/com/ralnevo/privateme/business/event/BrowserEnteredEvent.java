package com.ralnevo.privateme.business.event;

/** Posted on EventBus when the browser home opens. */
public class BrowserEnteredEvent {
}
