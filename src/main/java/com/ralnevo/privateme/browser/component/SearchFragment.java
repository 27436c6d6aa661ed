/*
 * Wires the search input, the suggestion list and the cancel button to this fragment, which serves
 * as their text watcher, editor-action listener and click listener. Each text change starts a
 * background suggestion query whose result goes to SearchResultListener. A suggestion tap or the
 * keyboard action opens the text through BrowserLauncher and then leaves. Leaving only notifies
 * the registered SearchLeaveListener, which has to remove the fragment; without a listener set,
 * open and cancel leave the fragment where it is.
 */
package com.ralnevo.privateme.browser.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.data.SearchSuggestionLoader;
import com.ralnevo.privateme.browser.model.SearchSuggestion;
import com.ralnevo.privateme.browser.util.BrowserLauncher;

import java.util.ArrayList;

/**
 * The search over a browser screen: the input (prefilled from the "search_url" argument), the
 * suggestions for what is typed, and the page of a suggestion or of the typed text.
 */
public class SearchFragment extends Fragment
        implements TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {
    public EditText searchInput;

    public SearchFragment.SuggestionView suggestionView;

    private SearchLeaveListener leaveListener;

    public SearchFragment() {
    }

    public void setOnLeaveSearchListener(SearchFragment.SearchLeaveListener searchLeaveListener) {
        leaveListener = searchLeaveListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.br_fragment_search, container, false);
        searchInput = (EditText) view.findViewById(R.id.search_input);
        suggestionView = (SuggestionView) view.findViewById(R.id.search_suggestions);
        // Set before any suggestions arrive, because each row copies itemListener at the moment
        // setDataList creates it.
        suggestionView.itemListener = this;
        view.findViewById(R.id.search_cancel).setOnClickListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(this);
        // Posted, so SearchInitTask runs only once the view is attached, after onCreateView has
        // returned.
        view.post(new SearchInitTask(this));
        return view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed, so "  abc " queries "abc"; blank text reaches the loader as an
        // empty keyword, and the loader answers that with an empty list.
        SearchSuggestionLoader.query(s.toString().trim(), new SearchResultListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    // The keyboard's go/enter opens the typed text.
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String text = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            open(text);
        }
        // Returns true even when the text is empty, so the action is consumed and nothing else
        // handles it.
        return true;
    }

    // A suggestion row carries its text as tag; the cancel button has none.
    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof String) {
            open((String) v.getTag());
        } else {
            // Any other view, including one whose tag is not a String, counts as cancel.
            leave();
        }
    }

    private void open(String text) {
        BrowserLauncher.open(getActivity(), text);
        // Leaving after the launch means a chosen suggestion or typed text also closes the search.
        leave();
    }

    private void leave() {
        if (leaveListener != null) {
            leaveListener.onLeaveSearch();
        }
    }

    public interface SearchLeaveListener {
        void onLeaveSearch();
    }

    /** The list of suggestions, one row each; a tap on a row goes to itemListener. */
    public static class SuggestionView extends LinearLayout {
        View.OnClickListener itemListener;

        public SuggestionView(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
        }

        public void setDataList(ArrayList<SearchSuggestion> list) {
            // Each call replaces every row; an empty list leaves the view empty.
            removeAllViews();
            for (SearchSuggestion suggestion : list) {
                TextView row = (TextView) LayoutInflater.from(getContext())
                        .inflate(R.layout.br_search_suggestion_item, this, false);
                row.setText(suggestion.text);
                row.setTag(suggestion.text);
                row.setOnClickListener(itemListener);
                addView(row);
            }
        }
    }
}
