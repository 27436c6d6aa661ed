// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.model;

public class HistoryInfo {
    public String title;

    public String url;

    public long time;

    public String path;

    public String logoPath;

    public static HistoryInfo create(String s, String s2) {
        return null;
    }
}
