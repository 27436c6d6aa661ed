// SKELETON: compile-only; replace with real code (issue 8)
package com.ralnevo.privateme.browser.component;

import android.support.v4.app.Fragment;

public class MenuFragment extends Fragment {
    public MenuFragment.OnMenuCloseListener listener;

    public MenuFragment() {
    }

    public void setOnMenuCloseListener(MenuFragment.OnMenuCloseListener onMenuCloseListener) {
    }

    public void setShareAndRefreshCommand(MenuFragment.Command command, MenuFragment.Command command2) {
    }

    public void setShareEnable(boolean b) {
    }

    public void setRefreshEnable(boolean b) {
    }

    public interface Command {
    }

    public interface OnMenuCloseListener {
        void onDismiss();
    }
}
