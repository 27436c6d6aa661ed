package com.ralnevo.privateme.business.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A database made of the tables its subclass puts in {@link #tables} (key: the table name, the
 * first path segment of the provider URIs).
 */
public class BusinessDbHelper extends SQLiteOpenHelper {
    protected Map<String, DbTable> tables = new LinkedHashMap<>();

    public BusinessDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DbTable getTable(String name) {
        return tables.get(name);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DbTable table : tables.values()) {
            table.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (DbTable table : tables.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
