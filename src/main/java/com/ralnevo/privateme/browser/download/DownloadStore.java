package com.ralnevo.privateme.browser.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.browser.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** The download tasks, in their own database; each change is announced on CONTENT_URI. */
public final class DownloadStore extends SQLiteOpenHelper {
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.download/tasks");
    private static DownloadStore instance;
    private final Context context;

    private DownloadStore(Context context) {
        super(context, "download.db", null, 1);
        this.context = context;
    }

    /** One store per application (a test host starts a new one for each test). */
    public static synchronized DownloadStore getInstance() {
        if (instance == null || instance.context != PrivateApp.getContext()) {
            instance = new DownloadStore(PrivateApp.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tasks (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, filePath TEXT,"
                + " title TEXT, state INTEGER, totalBytes INTEGER, downloadedBytes INTEGER, status INTEGER,"
                + " errorCode INTEGER, priority INTEGER, referrer TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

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
        long id = getWritableDatabase().insert("tasks", null, values(info));
        notifyChange();
        return id;
    }

    /** Returns false when the task is gone. */
    public boolean update(DownloadInfo info) {
        int rows = getWritableDatabase().update("tasks", values(info), "_id = ?",
                new String[]{String.valueOf(info.taskId)});
        notifyChange();
        return rows > 0;
    }

    public void delete(long id) {
        getWritableDatabase().delete("tasks", "_id = ?", new String[]{String.valueOf(id)});
        notifyChange();
    }

    public DownloadInfo get(long id) {
        List<DownloadInfo> list = query("_id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Newest first. */
    public List<DownloadInfo> getAll() {
        return query(null, null);
    }

    private List<DownloadInfo> query(String selection, String[] args) {
        List<DownloadInfo> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("tasks", null, selection, args, null, null, "_id DESC")) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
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

    private void notifyChange() {
        context.getContentResolver().notifyChange(CONTENT_URI, null);
    }
}
