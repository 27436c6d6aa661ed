// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.db;

import com.ralnevo.privateme.business.db.DbTable;

public class HostStatTable extends DbTable {
    public HostStatTable(String s) {
    }
}
