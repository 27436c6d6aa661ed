package com.ralnevo.privateme.business.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * One table of a BusinessDbHelper: its name, its columns (after the _id key) and its content URI
 * under the provider's authority.
 */
public class DbTable {
    public final String name;
    public final Uri uri;
    private final String columns;

    public DbTable(String authority, String name, String columns) {
        this.name = name;
        this.columns = columns;
        this.uri = Uri.parse("content://" + authority + "/" + name);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + name
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + columns + ")");
    }

    /** A table added in a later version is created; a table that changes columns overrides this. */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
