/*
 * Asks the menu fragment's listener to dismiss on any click; when no listener is set, the click is
 * ignored.
 */
package com.ralnevo.privateme.browser.component;

import android.view.View;

final class MenuClickListener implements View.OnClickListener {

    final MenuFragment fragment;

    MenuClickListener(MenuFragment menuFragment) {
        super();
        fragment = menuFragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onDismiss();
        }
    }
}
