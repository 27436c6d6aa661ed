package com.ralnevo.privateme.browser.model;

import android.net.Uri;

/** A row of the bookmarks (webpage_collection); domain is the url's host. */
public class BookmarkInfo {
    public int id;
    public String url;
    public String title;
    public String domain;
    public long createTime;
    public long updateTime;
    public long visitTime;
    public boolean isFavorite;

    public BookmarkInfo(String url, String title) {
        this.url = url;
        this.title = title;
        this.domain = url == null ? null : Uri.parse(url).getHost();
    }
}
