/*
 * A content provider that gives its BaseProvider base the browser authority string and a
 * BrowserDatabase helper, through which it serves data.
 */
package com.ralnevo.privateme.browser.component;

import android.net.Uri;

import com.ralnevo.privateme.browser.db.BrowserDatabase;
import com.ralnevo.privateme.business.BaseProvider;
import com.ralnevo.privateme.business.db.BusinessDbHelper;

public class BrowserProvider extends BaseProvider {
    /**
     * This URI uses the same authority string that getAuthority returns.
     */
    public static final Uri uri = Uri.parse("content://com.ralnevo.privateme.browser");
    @Override
    protected final String getAuthority() {
        return "com.ralnevo.privateme.browser";
    }

    @Override
    protected final BusinessDbHelper createDbHelper() {
        return new BrowserDatabase(getContext());
    }
}
