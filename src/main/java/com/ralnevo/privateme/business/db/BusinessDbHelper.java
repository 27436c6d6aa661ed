// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.business.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Map;

public class BusinessDbHelper extends SQLiteOpenHelper {
    protected Map<String, DbTable> tables;

    public BusinessDbHelper(Context context, String s, SQLiteDatabase.CursorFactory cursorFactory, int i) {
        super(context, s, cursorFactory, i);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
