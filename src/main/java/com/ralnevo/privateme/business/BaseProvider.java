/*
 * A ContentProvider whose subclass supplies the authority and the database helper. onCreate builds
 * the helper, and after that each call resolves its table from the URI, runs the plain SQLite
 * operation and, when rows change, notifies observers of the table's URI. Query cursors are
 * registered on that same URI, so they are told about later changes.
 */
package com.ralnevo.privateme.business;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralnevo.privateme.business.db.BusinessDbHelper;
import com.ralnevo.privateme.business.db.DbTable;

/**
 * Serves the tables of a BusinessDbHelper: the first path segment of a URI names the table, and
 * every change notifies the observers of that table's URI.
 */
public abstract class BaseProvider extends ContentProvider {
    /**
     * Null until onCreate runs, and every operation below assumes it is set.
     */
    private BusinessDbHelper dbHelper;

    protected abstract String getAuthority();

    protected abstract BusinessDbHelper createDbHelper();

    @Override
    public boolean onCreate() {
        dbHelper = createDbHelper();
        return true;
    }

    private DbTable table(Uri uri) {
        DbTable table = uri.getPathSegments().isEmpty() ? null : dbHelper.getTable(uri.getPathSegments().get(0));
        if (table == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return table;
    }

    private void notifyChange(DbTable table) {
        getContext().getContentResolver().notifyChange(table.uri, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DbTable table = table(uri);
        // No group-by or having clause is used, and sortOrder passes straight through, so
        // DownloadStore's "_id DESC" applies as is.
        Cursor cursor = dbHelper.getReadableDatabase().query(table.name, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the cursor on the table URI lets its observers re-query after any insert,
        // update or delete made through this provider.
        cursor.setNotificationUri(getContext().getContentResolver(), table.uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The MIME type is always the directory form, even for a URI that names a single row.
        return "vnd.android.cursor.dir/vnd." + getAuthority() + "." + table(uri).name;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        DbTable table = table(uri);
        long id = dbHelper.getWritableDatabase().insert(table.name, null, values);
        // SQLiteDatabase.insert returns -1 on failure, and returning null then skips the
        // notification.
        if (id == -1) {
            return null;
        }
        notifyChange(table);
        return ContentUris.withAppendedId(table.uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        DbTable table = table(uri);
        int count = dbHelper.getWritableDatabase().delete(table.name, selection, selectionArgs);
        // Observers are notified only when rows actually changed, so a delete or update that
        // matches nothing sends no notification.
        if (count > 0) {
            notifyChange(table);
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        DbTable table = table(uri);
        int count = dbHelper.getWritableDatabase().update(table.name, values, selection, selectionArgs);
        if (count > 0) {
            notifyChange(table);
        }
        return count;
    }
}
