/*
 * Clients go through getBinderBundle, which reaches call through the app's content resolver. call
 * ignores its method, arg and extras and builds the service lazily, so the same service object is
 * handed out from the first request until the process ends. The query, getType, insert, delete and
 * update stubs only satisfy the abstract provider contract and return null or 0.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ralnevo.privateme.PrivateApp;

/**
 * Hands out the step service's binder: call() answers a Bundle holding it under
 * "binder_interface". The provider makes the one PrivateStepImpl of the process.
 */
public class PStepProvider extends ContentProvider {
    private static final Uri CONTENT_URI = Uri.parse("content://com.ralnevo.privateme.pstep");
    /**
     * Null until the first call to call, and read and written only under call's lock.
     */
    private PrivateStepImpl service;

    public static Bundle getBinderBundle() {
        return PrivateApp.getContext().getContentResolver().call(CONTENT_URI, "binder", null, null);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Bundle call(String method, String arg, Bundle extras) {
        if (service == null) {
            service = new PrivateStepImpl(getContext());
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("binder_interface", service);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
