/*
 * Content provider for the business database. It gives the base class its authority string, which
 * must match CONTENT_URI, and a BusinessDbHelperImpl built on the provider's context.
 */
package com.ralnevo.privateme.business;

import android.net.Uri;

import com.ralnevo.privateme.business.db.BusinessDbHelper;
import com.ralnevo.privateme.business.db.BusinessDbHelperImpl;

public class BusinessProvider extends BaseProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.business");

    @Override
    protected final String getAuthority() {
        return "com.ralnevo.privateme.business";
    }

    @Override
    protected final BusinessDbHelper createDbHelper() {
        return new BusinessDbHelperImpl(getContext());
    }

}
