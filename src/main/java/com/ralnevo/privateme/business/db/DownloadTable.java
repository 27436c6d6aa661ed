/*
 * Defines the download_task table of business.db; the constructor hands DbTable the provider
 * authority, the name and the column list, and DbTable puts the _id key in front when it creates
 * the table.
 */
package com.ralnevo.privateme.business.db;

import android.net.Uri;

/** The browser's download tasks (browser.download.DownloadStore reads and writes them). */
public class DownloadTable extends DbTable {
    public static final String NAME = "download_task";
    /**
     * The same address as the uri field that DbTable builds from this authority and name, but
     * usable without an instance.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + BusinessDbHelperImpl.AUTHORITY + "/" + NAME);

    public DownloadTable() {
        super(BusinessDbHelperImpl.AUTHORITY, NAME, "url TEXT, filePath TEXT, title TEXT, state INTEGER,"
                + " totalBytes INTEGER, downloadedBytes INTEGER, status INTEGER, errorCode INTEGER,"
                + " priority INTEGER, referrer TEXT");
    }
}
