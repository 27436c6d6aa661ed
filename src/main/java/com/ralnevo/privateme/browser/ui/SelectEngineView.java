package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralnevo.privateme.browser.util.BrowserLauncher;
import com.ralnevo.privateme.client.local.DataManager;

/**
 * The search-engine picker (layout br_select_engine): a list of rows tagged with the engine's
 * name. A tap on a row stores the engine (BrowserLauncher.getSearchEngine reads it), tells the
 * listener and closes the picker; a tap beside the list only closes it.
 */
public class SelectEngineView extends FrameLayout implements View.OnClickListener {

    public interface EngineSelectListener {
        void onSelectEngine(String engineName);
    }

    private EngineSelectListener listener;

    public SelectEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
        ViewGroup rows = (ViewGroup) getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnSelectEngineListener(EngineSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        setVisibility(GONE);
        String engine = (String) view.getTag();
        if (engine != null) {
            DataManager.getInstance().putString(BrowserLauncher.KEY_SEARCH_ENGINE, engine);
            if (listener != null) {
                listener.onSelectEngine(engine);
            }
        }
    }
}
