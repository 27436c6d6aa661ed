package com.ralnevo.privateme.browser.component;

/** The home screen's first history load: the same load its history observer runs on a change. */
final class NavigationLoadTask implements Runnable {
    final BrowserHomeActivity activity;

    NavigationLoadTask(BrowserHomeActivity browserHomeActivity) {
        activity = browserHomeActivity;
    }

    @Override
    public void run() {
        new HistoryLoadTask2(new HistoryObserver(activity, null)).run();
    }
}
