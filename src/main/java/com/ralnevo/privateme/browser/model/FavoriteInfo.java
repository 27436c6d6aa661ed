package com.ralnevo.privateme.browser.model;

/** A website of the browser home's grid (a row of website_tab). */
public class FavoriteInfo {
    public String title;
    public String url;

    public FavoriteInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
