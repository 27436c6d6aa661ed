/*
 * Builds the menu panel, wires its three items and the panel's own background to clicks, and runs
 * the share and refresh commands that the host screen hands in. The enable flags live in fields so
 * they can be set before the view exists, and onCreateView replays them onto the items once they
 * are inflated. Each item click, whatever its id, ends with a dismiss task posted to the main
 * handler.
 */
package com.ralnevo.privateme.browser.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.TaskRunner;

/**
 * The browser's bottom menu over the screen: share, refresh and downloads. A tap outside the
 * panel or on an item closes it through the listener.
 */
public class MenuFragment extends Fragment implements View.OnClickListener {
    public MenuFragment.OnMenuCloseListener listener;
    private Command shareCommand;
    private Command refreshCommand;
    /**
     * Both default to true; a setter called before onCreateView only stores the flag, and
     * onCreateView applies it later.
     */
    private boolean shareEnable = true;
    private boolean refreshEnable = true;
    /**
     * These stay null until onCreateView runs; the setters check this, so they touch the item only
     * once the view exists.
     */
    private View shareItem;
    private View refreshItem;

    public MenuFragment() {
    }

    public void setOnMenuCloseListener(MenuFragment.OnMenuCloseListener onMenuCloseListener) {
        listener = onMenuCloseListener;
    }

    public void setShareAndRefreshCommand(MenuFragment.Command share, MenuFragment.Command refresh) {
        shareCommand = share;
        refreshCommand = refresh;
    }

    public void setShareEnable(boolean enable) {
        shareEnable = enable;
        if (shareItem != null) {
            shareItem.setEnabled(enable);
        }
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
        if (refreshItem != null) {
            refreshItem.setEnabled(enable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.br_fragment_menu, container, false);
        // A tap on the panel itself, outside the items, goes to MenuClickListener instead of to
        // onClick.
        view.setOnClickListener(new MenuClickListener(this));
        shareItem = view.findViewById(R.id.menu_share);
        refreshItem = view.findViewById(R.id.menu_refresh);
        shareItem.setOnClickListener(this);
        refreshItem.setOnClickListener(this);
        view.findViewById(R.id.menu_download).setOnClickListener(this);
        // Replays flags stored before the view existed; for example, setShareEnable(false) called
        // first leaves the share item disabled from here on.
        setShareEnable(shareEnable);
        setRefreshEnable(refreshEnable);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With a null command the item runs nothing, but the menu still closes, since the post
        // below runs for every id.
        if (id == R.id.menu_share && shareCommand != null) {
            shareCommand.execute();
        } else if (id == R.id.menu_refresh && refreshCommand != null) {
            refreshCommand.execute();
        } else if (id == R.id.menu_download) {
            startActivity(new Intent(getActivity(), DownloadActivity.class));
        }
        // The menu closes after the item has run.
        TaskRunner.getMainHandler().post(new MenuDismissTask(this));
    }

    /** A menu item's action, set by the screen that shows the menu. */
    public interface Command {
        void execute();
    }

    public interface OnMenuCloseListener {
        void onDismiss();
    }
}
