package com.briratia.impl.net.db;

/**
 * The table of recorded packages: one row per record, with the package and the time.
 */
public class RecordTable {
    public static final String NAME = "records";
    public static final String COLUMN_PACKAGE = "package";
    public static final String COLUMN_TIME = "time";
    static final String CREATE = "CREATE TABLE " + NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + COLUMN_PACKAGE + " TEXT, " + COLUMN_TIME + " INTEGER)";
}
