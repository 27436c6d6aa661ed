package com.ralnevo.privateme.browser.model;

/** One suggested query for the text typed in the search box. */
public class SearchSuggestion {
    public String text;

    public SearchSuggestion(String text) {
        this.text = text;
    }
}
