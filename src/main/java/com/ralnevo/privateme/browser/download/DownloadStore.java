/*
 * Reads and writes download tasks through the app's ContentResolver on CONTENT_URI, and maps each
 * DownloadInfo field to a column of the same name. values builds the column set that insert and
 * update send, and query turns cursor rows back into DownloadInfo objects for get and getAll. The
 * single shared instance holds no state of its own, so every call goes straight to the provider.
 */
package com.ralnevo.privateme.browser.download;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.model.DownloadInfo;
import com.ralnevo.privateme.business.db.DownloadTable;

import java.util.ArrayList;
import java.util.List;

/** The download tasks, a table of BusinessProvider; each change is announced on CONTENT_URI. */
public final class DownloadStore {
    public static final Uri CONTENT_URI = DownloadTable.CONTENT_URI;
    private static final DownloadStore INSTANCE = new DownloadStore();

    public static DownloadStore getInstance() {
        return INSTANCE;
    }

    private static ContentResolver resolver() {
        return PrivateApp.getContext().getContentResolver();
    }

    /**
     * taskId is not put here, so insert lets the database choose the id and update never rewrites
     * it; update picks its row through the _id selection instead.
     */
    private static ContentValues values(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("url", info.url);
        values.put("filePath", info.filePath);
        values.put("title", info.title);
        values.put("state", info.state);
        values.put("totalBytes", info.totalBytes);
        values.put("downloadedBytes", info.downloadedBytes);
        values.put("status", info.status);
        values.put("errorCode", info.errorCode);
        values.put("priority", info.priority);
        values.put("referrer", info.referrer);
        return values;
    }

    public long insert(DownloadInfo info) {
        // The new id is parsed from the last segment of the row URI that the provider returns.
        return ContentUris.parseId(resolver().insert(CONTENT_URI, values(info)));
    }

    /** Returns false when the task is gone. */
    public boolean update(DownloadInfo info) {
        // The row is matched on info.taskId, so info must carry the id returned by insert or read
        // back by get or getAll.
        return resolver().update(CONTENT_URI, values(info), "_id = ?",
                new String[]{String.valueOf(info.taskId)}) > 0;
    }

    public void delete(long id) {
        // Only the record is removed and the downloaded file stays on disk; DeleteTaskRunnable
        // removes both.
        resolver().delete(CONTENT_URI, "_id = ?", new String[]{String.valueOf(id)});
    }

    public DownloadInfo get(long id) {
        List<DownloadInfo> list = query("_id = ?", new String[]{String.valueOf(id)});
        // The _id selection matches at most one row, so the first element is the task, and an
        // empty list means there is no such id.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Newest first. */
    public List<DownloadInfo> getAll() {
        // A null selection and null arguments match every row, and the newest-first order comes
        // from the sort that query applies.
        return query(null, null);
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        // Rows are sorted by _id in descending order, so higher ids come first; try-with-resources
        // closes the cursor even when a column lookup throws.
        try (Cursor c = resolver().query(CONTENT_URI, null, selection, args, "_id DESC")) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                // getColumnIndexOrThrow throws IllegalArgumentException when the table lacks a
                // column, instead of returning -1 and reading the wrong column.
                info.taskId = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.url = c.getString(c.getColumnIndexOrThrow("url"));
                info.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
                info.title = c.getString(c.getColumnIndexOrThrow("title"));
                info.state = c.getInt(c.getColumnIndexOrThrow("state"));
                info.totalBytes = c.getLong(c.getColumnIndexOrThrow("totalBytes"));
                info.downloadedBytes = c.getLong(c.getColumnIndexOrThrow("downloadedBytes"));
                info.status = c.getInt(c.getColumnIndexOrThrow("status"));
                info.errorCode = c.getInt(c.getColumnIndexOrThrow("errorCode"));
                info.priority = c.getInt(c.getColumnIndexOrThrow("priority"));
                info.referrer = c.getString(c.getColumnIndexOrThrow("referrer"));
                list.add(info);
            }
        }
        return list;
    }
}
