// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import com.ralnevo.privateme.browser.model.SearchSuggestion;
import java.util.ArrayList;

public class SearchFragment extends Fragment {
    public EditText searchInput;

    public SearchFragment.SuggestionView suggestionView;

    public SearchFragment() {
    }

    public void setOnLeaveSearchListener(SearchFragment.SearchLeaveListener searchLeaveListener) {
    }

    public interface SearchLeaveListener {
        void onLeaveSearch();
    }

    public static class SuggestionView {
        public void setDataList(ArrayList<SearchSuggestion> arrayList) {
        }
    }
}
