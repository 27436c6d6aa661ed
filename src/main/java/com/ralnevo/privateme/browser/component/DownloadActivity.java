/*
 * Shows every download task from DownloadStore and reloads the whole list whenever
 * DownloadStore.CONTENT_URI reports a change, so progress arrives through the observer. Each load
 * reads the store on a background thread and swaps the list in on the UI thread. Deleting one task
 * or all of them goes through confirmation dialogs. A row opens its file through a FileProvider
 * only once its state is DownloadService.STATE_DONE.
 */
package com.ralnevo.privateme.browser.component;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevo.privateme.R;
import com.ralnevo.privateme.browser.download.DownloadService;
import com.ralnevo.privateme.browser.download.DownloadStore;
import com.ralnevo.privateme.browser.model.DownloadInfo;
import com.ralnevo.privateme.business.TaskRunner;
import com.ralnevo.privateme.business.dialog.ConfirmDialogs;
import com.ralnevo.privateme.business.home.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks with their progress, kept current by an observer on DownloadStore: a tap
 * opens a finished file, a long press asks to delete one, "clear" asks to delete all.
 */
public class DownloadActivity extends BaseActivity implements View.OnClickListener {
    DownloadAdapter adapter;
    View emptyView;
    private ContentObserver observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.br_download);
        findViewById(R.id.download_close).setOnClickListener(new DownloadCloseClickListener(this));
        findViewById(R.id.download_clear).setOnClickListener(this);
        emptyView = findViewById(R.id.download_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.download_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter(this);
        list.setAdapter(adapter);
        // The observer posts to the main handler, so onChange runs on the UI thread; each change
        // starts a full reload.
        observer = new ContentObserver(TaskRunner.getMainHandler()) {
            @Override
            public void onChange(boolean selfChange) {
                loadTasks();
            }
        };
        // With notifyForDescendants false, only notifications on CONTENT_URI itself trigger a
        // reload, not those on uris below it.
        getContentResolver().registerContentObserver(DownloadStore.CONTENT_URI, false, observer);
        loadTasks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the resolver would keep calling into the observer after the screen is
        // gone.
        getContentResolver().unregisterContentObserver(observer);
    }

    final void loadTasks() {
        TaskRunner.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Runs on a background thread. The finished list is handed over whole, so the
                // adapter never sees a list that is still being filled.
                final List<DownloadInfo> tasks = DownloadStore.getInstance().getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replacing the reference, not editing the old list, keeps the adapter's
                        // count and rows consistent until the notify.
                        adapter.items = tasks;
                        adapter.notifyDataSetChanged();
                        // An empty store shows the empty view in place of the list.
                        emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
    }

    /** The "clear" button. */
    @Override
    public void onClick(View v) {
        ConfirmDialogs.create(this, getString(R.string.download_clear), getString(R.string.download_clear_confirm),
                getString(R.string.download_delete), getString(R.string.download_cancel),
                new DownloadClearDialogListener(this), null).show();
    }

    public void clearAll() {
        // Reads the store and deletes on the calling thread, one entry at a time. The list is
        // fetched once, so tasks added during the loop are kept.
        for (DownloadInfo info : DownloadStore.getInstance().getAll()) {
            info.delete();
        }
    }

    static void showItemMenu(DownloadActivity activity, DownloadInfo info) {
        ConfirmDialogs.create(activity, info.title, activity.getString(R.string.download_delete_confirm),
                activity.getString(R.string.download_delete), activity.getString(R.string.download_cancel),
                new DownloadDeleteDialogListener(activity, info), null).show();
    }

    final void openFile(DownloadInfo info) {
        File file = new File(info.filePath);
        // The authority is the package name plus ".files". It must match a declared FileProvider,
        // and the file must lie in a path that provider shares, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".files", file);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(Uri.encode(file.getName())).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device handles the type, so the user gets a short message instead of a
            // crash.
            Toast.makeText(this, R.string.download_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    static final class DownloadHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;
        final ProgressBar progress;

        DownloadHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.download_item_title);
            status = (TextView) view.findViewById(R.id.download_item_status);
            progress = (ProgressBar) view.findViewById(R.id.download_item_progress);
        }
    }

    static final class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {
        final DownloadActivity activity;
        List<DownloadInfo> items = new ArrayList<>();

        DownloadAdapter(DownloadActivity activity) {
            this.activity = activity;
        }

        @Override
        public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DownloadHolder(LayoutInflater.from(activity).inflate(R.layout.br_download_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadHolder holder, int position) {
            final DownloadInfo info = items.get(position);
            holder.title.setText(info.title);
            // Percent comes from byte counts: 512 of 2048 bytes gives 512*100/2048 = 25. An
            // unknown total (0 or less) shows 0, and the status then shows only the downloaded
            // size.
            holder.progress.setProgress(info.totalBytes > 0 ? (int) (info.downloadedBytes * 100 / info.totalBytes) : 0);
            String size = Formatter.formatFileSize(activity, info.downloadedBytes);
            if (info.totalBytes > 0) {
                size += " / " + Formatter.formatFileSize(activity, info.totalBytes);
            }
            // info.state indexes the download_states string array, so every state value must be a
            // valid position in it.
            holder.status.setText(activity.getResources().getStringArray(R.array.download_states)[info.state]
                    + "  " + size);
            // Listeners are made on every bind and hold this row's info. A tap does nothing until
            // the task is done; a long press always offers deletion.
            holder.itemView.setOnLongClickListener(new DownloadLongClickListener(this, info));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.state == DownloadService.STATE_DONE) {
                        activity.openFile(info);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
