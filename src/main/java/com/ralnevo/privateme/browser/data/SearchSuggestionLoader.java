// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.data;

import com.ralnevo.privateme.browser.model.SearchSuggestion;
import java.util.ArrayList;

public class SearchSuggestionLoader {
    public interface SearchCallback {
        void onQueryComplete(String s, ArrayList<SearchSuggestion> arrayList);
    }
}
