package com.ralnevo.privateme.business.db;

import android.net.Uri;

/** The hidden images: each one's path in the app's private store and the path it came from. */
public class PrivateImageTable extends DbTable {
    public static final String NAME = "private_image";
    public static final String PATH = "path";
    public static final String ORIGIN_PATH = "origin_path";
    public static final Uri CONTENT_URI = Uri.parse("content://" + BusinessDbHelperImpl.AUTHORITY + "/" + NAME);

    public PrivateImageTable() {
        super(BusinessDbHelperImpl.AUTHORITY, NAME, PATH + " TEXT NOT NULL, " + ORIGIN_PATH + " TEXT NOT NULL");
    }
}
