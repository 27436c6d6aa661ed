// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.business.db;

import android.content.Context;

public class BusinessDbHelperImpl extends BusinessDbHelper {
    public BusinessDbHelperImpl(Context context) {
        super(context, "business.db", null, 1);
    }
}
