// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.model;

public class SearchSuggestion {
}
