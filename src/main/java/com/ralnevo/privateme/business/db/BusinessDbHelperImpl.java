package com.ralnevo.privateme.business.db;

import android.content.Context;

/**
 * business.db, served by BusinessProvider: the app's own records. Each table is one line here,
 * tables.put(name, new DbTable(AUTHORITY, name, columns)) or a DbTable subclass; a table added
 * after a release also raises VERSION (DbTable.onUpgrade creates it).
 */
public class BusinessDbHelperImpl extends BusinessDbHelper {
    public static final String AUTHORITY = "com.ralnevo.privateme.business";
    private static final int VERSION = 1;

    public BusinessDbHelperImpl(Context context) {
        super(context, "business.db", null, VERSION);
        tables.put(PrivateImageTable.NAME, new PrivateImageTable());
        tables.put(DownloadTable.NAME, new DownloadTable());
    }
}
