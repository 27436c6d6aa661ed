// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.browser.db;

import android.net.Uri;
import com.ralnevo.privateme.business.db.DbTable;

public class HistoryContract extends DbTable {
    public static Uri CONTENT_URI;

    public HistoryContract(String s) {
    }
}
