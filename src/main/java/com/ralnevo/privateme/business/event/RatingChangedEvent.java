package com.ralnevo.privateme.business.event;

/** Posted on EventBus when the user declined to rate the app. */
public class RatingChangedEvent {
}
