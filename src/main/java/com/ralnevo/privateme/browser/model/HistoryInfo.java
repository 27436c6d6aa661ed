package com.ralnevo.privateme.browser.model;

/** A row of the history (webpage_history). */
public class HistoryInfo {
    public String title;
    public String url;
    public long time;
    public String path;
    public String logoPath;

    /** A visit of url now. */
    public static HistoryInfo create(String url, String title) {
        HistoryInfo info = new HistoryInfo();
        info.url = url;
        info.title = title;
        info.time = System.currentTimeMillis();
        return info;
    }
}
