// SKELETON: compile-only; replace with real code (issue 6)
package com.briratia.impl.net.db;

public class RecordTable {
    public static final String COLUMN_PACKAGE = "package";

    public static final String COLUMN_TIME = "time";
}
