/*
 * Runnable form of the menu dismiss: it calls the fragment listener's onDismiss if one is set.
 */
package com.ralnevo.privateme.browser.component;

final class MenuDismissTask implements Runnable {

    final MenuFragment fragment;

    MenuDismissTask(MenuFragment menuFragment) {
        super();
        fragment = menuFragment;
    }

    @Override
    public final void run() {
        if (fragment.listener != null) {
            fragment.listener.onDismiss();
        }
    }
}
