// SKELETON: compile-only; replace with real code (issue 9)
package com.ralnevo.privateme.browser.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadInfoCreator implements Parcelable.Creator<DownloadInfo> {
    public DownloadInfoCreator() {
    }

    @Override
    public DownloadInfo createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public DownloadInfo[] newArray(int i) {
        return null;
    }
}
