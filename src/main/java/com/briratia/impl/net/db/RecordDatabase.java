// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.net.db;

import android.content.ContentValues;
import android.content.Context;

public class RecordDatabase {
    private static final RecordDatabase SKELETON_INSTANCE = new RecordDatabase();
    public static RecordDatabase getInstance(Context context) { return SKELETON_INSTANCE; }

    public void insert(ContentValues contentValues) {
    }
}
