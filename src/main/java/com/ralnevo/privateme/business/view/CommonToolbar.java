/*
 * Inflates a shared title bar layout into itself, keeps its five child views, and routes clicks on
 * four of them through one onClick that maps the clicked view to an action number. The setters
 * only change the images, texts and visibility of those views; the centre title has no click
 * handler and no text setter here. Once a listener is set, it receives every click, including
 * navigation, which then no longer finishes the activity.
 */
package com.ralnevo.privateme.business.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnevo.privateme.R;

/**
 * The screens' title bar: a navigation logo and title on the left (menu action 0), a title in the
 * middle, and two option menus on the right (action 1 the outer one, action 2 the second one).
 * Without a click listener the navigation closes the screen.
 */
public class CommonToolbar extends RelativeLayout implements View.OnClickListener {
    private final ImageView navigationLogo;
    private final TextView navigationTitle;
    private final TextView toolbarTitle;
    private final ImageView optionMenu;
    private final ImageView secOptionMenu;
    /**
     * Null until setOptionClickListener is called; setting it back to null restores the default
     * navigation behaviour.
     */
    private ToolbarClickListener listener;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_toolbar, this, true);
        navigationLogo = (ImageView) findViewById(R.id.toolbar_navigation_logo);
        navigationTitle = (TextView) findViewById(R.id.toolbar_navigation_title);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        optionMenu = (ImageView) findViewById(R.id.toolbar_option_menu);
        secOptionMenu = (ImageView) findViewById(R.id.toolbar_sec_option_menu);
        // The logo and the navigation title share action 0, so either one closes the screen or
        // reaches the listener in the same way.
        navigationLogo.setOnClickListener(this);
        navigationTitle.setOnClickListener(this);
        optionMenu.setOnClickListener(this);
        secOptionMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the stored views; the logo and the navigation title both
        // fall through to 0.
        int action = v == optionMenu ? 1 : v == secOptionMenu ? 2 : 0;
        // With no listener, only action 0 does anything, and only if the toolbar's context is
        // itself an Activity; a wrapped context fails the check, and option menu clicks are then
        // ignored.
        if (listener != null) {
            listener.onMenuClick(v, action);
        } else if (action == 0 && getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public void setOptionClickListener(ToolbarClickListener toolbarClickListener) {
        listener = toolbarClickListener;
    }

    public void setNavigationLogoResource(int resId) {
        navigationLogo.setImageResource(resId);
    }

    public void setLeftMenuImageEnable(boolean enable) {
        // Uses GONE rather than INVISIBLE, so the hidden view takes no room in the bar.
        navigationLogo.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setNavigationTitle(int resId) {
        navigationTitle.setText(resId);
    }

    public void setNavigationTitle(String title) {
        navigationTitle.setText(title);
    }

    public void setNavigationTitleEnable(boolean enable) {
        navigationTitle.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setToolbarTitleVisibility(boolean visible) {
        toolbarTitle.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOptionMenuResource(int resId) {
        optionMenu.setImageResource(resId);
    }

    public void setOptionMenuVisible(boolean visible) {
        optionMenu.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSecOptionMenuResource(int resId) {
        secOptionMenu.setImageResource(resId);
    }

    public void setSecOptionMenuVisible(boolean visible) {
        secOptionMenu.setVisibility(visible ? VISIBLE : GONE);
    }

    public interface ToolbarClickListener {
        void onMenuClick(View clickedView, int menuAction);
    }
}
