// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.model;

public class BookmarkInfo {
    public int id;

    public String url;

    public String title;

    public String domain;

    public long createTime;

    public long updateTime;

    public boolean isFavorite;

    public BookmarkInfo(String s, String s2) {
    }
}
