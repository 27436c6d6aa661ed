/*
 * Lists image folders as an album picker. start can launch it from any context, and a tap on a
 * folder opens PrivateImageFloaderItemActivity for that album. onCreate shows the grid or an empty
 * view depending on folders at that moment, and each resume runs AlbumLoadTask with this activity
 * in the background. A static weak reference to the latest created instance lets finishIfOpen
 * close it from elsewhere without keeping it alive.
 */
package com.ralnevo.privateme.business.privateimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.R;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.view.CommonToolbar;

import java.lang.ref.WeakReference;
import java.util.List;

public class PrivateImageAlbumActivity extends BaseActivity implements View.OnClickListener,
        PhotoItemListener {
    FloderRecyclerView folderList;
    View emptyView;
    List<AlbumInfo> folders;
    private CommonToolbar toolbar;
    /**
     * Points to the most recently created instance; it is weak, so a destroyed activity can still
     * be collected.
     */
    private static WeakReference<Activity> instance;

    public static void start(final Context context) {
        Context launchContext = context;
        if (null == context) {
            // A null context falls back to the application context.
            launchContext = PrivateApp.getInstance();
        }
        Intent floderIntent = new Intent(launchContext, PrivateImageAlbumActivity.class);
        // The launch context may not be an Activity, and starting an activity from a context that
        // is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
        floderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchContext.startActivity(floderIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_floder_grid);
        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        toolbar.setToolbarTitleVisibility(false);
        toolbar.setNavigationTitle(R.string.add_hide_img);
        toolbar.setNavigationTitleEnable(true);
        folderList = (FloderRecyclerView) findViewById(R.id.floder_grid_select_root);
        emptyView = findViewById(R.id.folder_empty_lt);
        // Empty or null folders show the empty view and hide the grid.
        if (folders != null && !folders.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            folderList.setVisibility(View.VISIBLE);
            folderList.setDataList(folders);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            folderList.setVisibility(View.GONE);
        }
        folderList.setOnRecyclerItemListener(this);
        instance = new WeakReference<Activity>(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Folders are reloaded on every resume, not only at creation.
        TaskRunner.runInBackground(new AlbumLoadTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(View clickedView, Object item, int position) {
        if (item != null) {
            try {
                // An item that is not an AlbumInfo throws here; the exception is caught and
                // printed, and no screen opens.
                AlbumInfo album = (AlbumInfo) item;
                PrivateImageFloaderItemActivity.start(PrivateImageAlbumActivity.this,
                        album.albumId, album.albumName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void finishIfOpen() {
        if (instance != null && instance.get() != null) {
            instance.get().finish();
        }
    }
}
