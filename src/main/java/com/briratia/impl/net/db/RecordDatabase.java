/*
 * Keeps the recorded packages in a single SQLite table, created from RecordTable's statement when
 * the file is first opened; one process-wide instance serves every caller, and insert adds a row
 * through the writable database.
 */
package com.briratia.impl.net.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's database of recorded packages.
 */
public class RecordDatabase extends SQLiteOpenHelper {
    private static final String NAME = "etap_records.db";
    private static RecordDatabase instance;

    private RecordDatabase(Context context) {
        super(context, NAME, null, 1);
    }

    /**
     * Synchronized so two threads cannot each create a helper; the application context keeps the
     * singleton from holding on to an activity.
     */
    public static synchronized RecordDatabase getInstance(Context context) {
        if (instance == null) instance = new RecordDatabase(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RecordTable.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(RecordTable.NAME, null, values);
    }
}
