package com.ralnevo.privateme.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DownloadInfo objects from a Parcel through DownloadInfo's Parcel constructor, and makes
 * arrays of the requested size for Android's parceling.
 */
final class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {

    @Override
    public DownloadInfo createFromParcel(Parcel in) {
        return new DownloadInfo(in);
    }

    @Override
    public DownloadInfo[] newArray(int size) {
        return new DownloadInfo[size];
    }
}
