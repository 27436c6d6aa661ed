/*
 * A horizontal bar that inflates its buttons from br_bottom_toolbar and registers itself as the
 * click listener of each direct child. onClick maps the tapped view's id to one of the five
 * BottomNavListener calls. The set...Enable methods switch single buttons on or off by id.
 */
package com.ralnevo.privateme.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnevo.privateme.R;

/** The browser's bottom bar: backward, forward, home, menu and collection buttons. */
public class BottomToolbar extends LinearLayout implements View.OnClickListener {
    private BottomNavListener listener;

    public BottomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.br_bottom_toolbar, this, true);
        // Only direct children get this listener, so onClick hears only taps on views that sit
        // directly in this bar.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnBottomNavigation(BottomToolbar.BottomNavListener bottomNavListener) {
        listener = bottomNavListener;
    }

    public void setCollectionEnable(boolean enable) {
        findViewById(R.id.bt_collection).setEnabled(enable);
    }

    public void setHomeEnable(boolean enable) {
        findViewById(R.id.bt_home).setEnabled(enable);
    }

    public void setBackwardEnable(boolean enable) {
        findViewById(R.id.bt_backward).setEnabled(enable);
    }

    public void setForwardEnable(boolean enable) {
        findViewById(R.id.bt_forward).setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // A tap made before a listener is set is dropped, not queued.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        // A child whose id is not one of these five falls through and does nothing.
        if (id == R.id.bt_backward) {
            listener.onBackward();
        } else if (id == R.id.bt_forward) {
            listener.onForward();
        } else if (id == R.id.bt_home) {
            listener.onHome();
        } else if (id == R.id.bt_menu) {
            listener.onMenu();
        } else if (id == R.id.bt_collection) {
            listener.onCollection();
        }
    }

    public interface BottomNavListener {
        void onBackward();

        void onForward();

        void onHome();

        void onMenu();

        void onCollection();
    }
}
